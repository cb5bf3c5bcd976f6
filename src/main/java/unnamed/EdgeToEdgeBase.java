/*
 * Draws the window behind the system bars in a fixed order: setUp lays content out behind the
 * bars, lets the window paint bar backgrounds, colors each bar with its style's scrim, then sets
 * icon appearance. SDK subclasses override the two protected steps and adjustLayout.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Draws the activity behind the system bars. */
public class EdgeToEdgeBase {
   public void setUp(BarStyle statusStyle, BarStyle navigationStyle, Window window, View decor,
         boolean statusDark, boolean navigationDark) {
      this.layoutBehindBars(window, decor);
      // Bar colors set below take effect only while this flag is on.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(statusStyle.scrim(statusDark));
      window.setNavigationBarColor(navigationStyle.scrim(navigationDark));
      this.setBarIcons(window, decor, statusDark, navigationDark);
   }

   @SuppressWarnings("deprecation")
   protected void layoutBehindBars(Window window, View decor) {
      // ORs into the existing flags, so bits set elsewhere are kept.
      decor.setSystemUiVisibility(decor.getSystemUiVisibility()
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
   }

   @SuppressWarnings("deprecation")
   protected void setBarIcons(Window window, View decor, boolean statusDark, boolean navigationDark) {
      int flags = decor.getSystemUiVisibility();
      // statusDark true clears the light-status-bar flag and false sets it; the navigation flag
      // follows the same rule.
      flags = statusDark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      flags = navigationDark
            ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            : flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
      decor.setSystemUiVisibility(flags);
   }

   /**
    * Does nothing here; the SDK 28 subclass fills it in.
    */
   public void adjustLayout(Window window) {
   }
}
