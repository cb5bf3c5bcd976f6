package unnamed;

/** Where the retained part of the activity component is kept. */
public final class RetainedComponentManager {
   public final ViewModelOwner owner;
   public final MainActivityBase context;

   public RetainedComponentManager(MainActivityBase activity) {
      this.owner = activity;
      this.context = activity;
   }
}
