package unnamed;

/** Makes the retained view model that carries the activity's saved-state holder. */
public final class RetainedComponentFactory implements ModelFactory {
   public final MainActivityBase activity;
   public final byte kind;

   public RetainedComponentFactory(MainActivityBase activity, byte kind) {
      this.activity = activity;
      this.kind = kind;
   }

   @Override
   public Object create(KClassRef cls, Extras extras) {
      return new RetainedViewModel(new SavedStateHolder(true));
   }
}
