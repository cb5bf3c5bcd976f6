package unnamed;

/** Holds the activity's fragment host. */
public final class FragmentController {
   public final Object host;

   public FragmentController(FragmentHost host) {
      this.host = host;
   }
}
