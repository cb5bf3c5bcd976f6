package unnamed;

/** The activity side of fragment handling. */
public final class FragmentHost {
   public final FragmentRegistry fragmentManager;

   public FragmentHost(FragmentRegistry fragmentManager) {
      this.fragmentManager = fragmentManager;
   }
}
