package unnamed;

/** Something that keeps view models. */
public interface ViewModelOwner {
   ModelStore getStore();

   Extras getDefaultExtras();
}
