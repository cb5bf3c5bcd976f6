package unnamed;

/** Owns the activity's saved-state registry. */
public final class SavedStateController {
   public final Object registry;

   public SavedStateController(StateRegistry registry) {
      this.registry = registry;
   }
}
