/*
 * Replaces the base class's systemUiVisibility flags with newer window calls: the layout goes
 * behind the bars through setDecorFitsSystemWindows, and the icon appearance through the window's
 * insets controller.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/** SDK 30+. */
public class EdgeToEdgeApi30 extends EdgeToEdgeApi29 {
   @Override
   protected void layoutBehindBars(Window window, View decor) {
      window.setDecorFitsSystemWindows(false);
   }

   @Override
   protected void setBarIcons(Window window, View decor, boolean statusDark, boolean navigationDark) {
      WindowInsetsController controller = window.getInsetsController();
      // Without a controller the icon appearance is left as it was.
      if (controller == null) {
         return;
      }
      int status = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
      int navigation = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
      // The mask limits each call to one flag; for example, statusDark true writes 0 under the
      // light-status mask and clears it.
      controller.setSystemBarsAppearance(statusDark ? 0 : status, status);
      controller.setSystemBarsAppearance(navigationDark ? 0 : navigation, navigation);
   }
}
