/*
 * Runs the inherited setup first, then turns off the contrast scrims the system may add behind
 * both bars, so the colors set by the base setup show as given.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** SDK 29+. */
public class EdgeToEdgeApi29 extends EdgeToEdgeApi28 {
   @Override
   public void setUp(BarStyle statusStyle, BarStyle navigationStyle, Window window, View decor,
         boolean statusDark, boolean navigationDark) {
      super.setUp(statusStyle, navigationStyle, window, decor, statusDark, navigationDark);
      window.setStatusBarContrastEnforced(false);
      window.setNavigationBarContrastEnforced(false);
   }
}
