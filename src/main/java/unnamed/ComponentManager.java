package unnamed;

/**
 * Builds and keeps the activity's dependency component. The retained part (the saved-state
 * holder) comes from a view model, so it outlives configuration changes.
 */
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
    * The activity component, made once: the app-wide favourites repository and the retained
    * saved-state holder.
    */
   public synchronized Object generatedComponent() {
      if (this.component == null) {
         this.component = new ActivityComponentImpl(
               ActivityComponentImpl.singleton(this.activity.getApplicationContext()), this.savedStateHolder);
      }
      return this.component;
   }
}
