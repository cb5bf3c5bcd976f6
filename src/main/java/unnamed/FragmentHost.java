package unnamed;

/**
 * The activity side of fragment handling: gives access to its fragment manager.
 */
public final class FragmentHost {
   public final FragmentRegistry fragmentManager;

   public FragmentHost(FragmentRegistry fragmentManager) {
      this.fragmentManager = fragmentManager;
   }
}
