package unnamed;

/**
 * How a system bar looks: its scrim colour on a light and on a dark theme, and which resolver
 * tells whether the theme is dark. mode is kept as given.
 */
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
