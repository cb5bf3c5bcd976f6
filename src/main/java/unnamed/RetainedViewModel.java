package unnamed;

/** View model that keeps the saved-state holder across configuration changes. */
public final class RetainedViewModel {
   public final SavedStateHolder holder;

   public RetainedViewModel(SavedStateHolder holder) {
      this.holder = holder;
   }
}
