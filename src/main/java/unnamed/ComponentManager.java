/*
 * Lazily builds the activity's dependency component once, from the application-wide singleton and
 * the saved-state holder, and returns that same object on later calls.
 */
package unnamed;

/** Builds and keeps the activity's dependency component. */
public final class ComponentManager {
   public final CompatActivity activity;
   public final RetainedComponentManager retainedManager;
   public SavedStateHolder savedStateHolder;
   private Object component;

   public ComponentManager(MainActivityBase activity) {
      this.activity = activity;
      this.retainedManager = new RetainedComponentManager(activity);
   }

   /**
    * Synchronized, so concurrent first calls cannot build two components; savedStateHolder is read
    * only on the first call.
    */
   public synchronized Object generatedComponent() {
      if (this.component == null) {
         this.component = new ActivityComponentImpl(
               ActivityComponentImpl.singleton(this.activity.getApplicationContext()), this.savedStateHolder);
      }
      return this.component;
   }
}
