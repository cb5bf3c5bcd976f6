/*
 * Holds a system bar's scrim colors for light and dark themes, with a mode and a resolver; scrim
 * picks the color that matches the darkness flag.
 */
package unnamed;

/** How a system bar looks. */
public final class BarStyle {
   public final int lightScrim;
   public final int darkScrim;
   public final int mode;
   public final BarStyleResolver resolver;

   public BarStyle(int lightScrim, int darkScrim, int mode, BarStyleResolver resolver) {
      this.lightScrim = lightScrim;
      this.darkScrim = darkScrim;
      this.mode = mode;
      this.resolver = resolver;
   }

   public int scrim(boolean dark) {
      return dark ? this.darkScrim : this.lightScrim;
   }
}
