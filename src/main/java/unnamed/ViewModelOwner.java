package unnamed;

/**
 * Something that keeps view models: their store and the default extras handed to factories.
 */
public interface ViewModelOwner {
   ModelStore getStore();

   Extras getDefaultExtras();
}
