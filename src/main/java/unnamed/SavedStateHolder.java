package unnamed;

/** Holds the extras of the activity instance currently using the retained component (null between instances). */
public final class SavedStateHolder {
   public Extras extras;
   public final boolean fromComponentActivity;

   public SavedStateHolder(boolean fromComponentActivity) {
      this.fromComponentActivity = fromComponentActivity;
   }
}
