package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/** Applies the edge-to-edge look to the activity's window with the bar styles, choosing light or dark icons from the current theme. */
public final class EdgeToEdgeRunner implements Runnable {
   public final EdgeToEdgeBase impl;
   public final BarStyle statusStyle;
   public final BarStyle navigationStyle;
   public final Activity activity;
   public final View decor;

   public EdgeToEdgeRunner(EdgeToEdgeBase impl, BarStyle statusStyle, BarStyle navigationStyle,
         Activity activity, View decor) {
      this.impl = impl;
      this.statusStyle = statusStyle;
      this.navigationStyle = navigationStyle;
      this.activity = activity;
      this.decor = decor;
   }

   @Override
   public void run() {
      Resources resources = this.activity.getResources();
      this.impl.setUp(this.statusStyle, this.navigationStyle, this.activity.getWindow(), this.decor,
            this.statusStyle.resolver.isDark(resources), this.navigationStyle.resolver.isDark(resources));
   }
}
