/*
 * On each insets pass, reads the top and bottom system bar sizes, adds the top size to four pages
 * and the bottom size to the bottom navigation. Each view's first-seen padding is kept in a weak
 * map, so repeated passes add to it instead of stacking.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

/** Keeps the screen's controls clear of the system bars. */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
   public final MainActivityBase activity;
   /**
    * Weak keys let a dropped view's entry be collected.
    */
   private final WeakHashMap<View, int[]> basePadding = new WeakHashMap<>();

   public InsetsListener(MainActivityBase activity) {
      this.activity = activity;
   }

   @Override
   @SuppressWarnings("deprecation")
   public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
      int top;
      int bottom;
      // From Android 11, system bar insets come from getInsets; older releases use the deprecated
      // getters.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
         android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
         top = bars.top;
         bottom = bars.bottom;
      } else {
         top = insets.getSystemWindowInsetTop();
         bottom = insets.getSystemWindowInsetBottom();
      }
      MapLayoutBinding binding = this.activity.getBinding();
      this.pad(binding.mapPage, top, 0);
      this.pad(binding.routePage, top, 0);
      this.pad(binding.savedPage, top, 0);
      this.pad(binding.settingsPanel, top, 0);
      this.pad(binding.bottomNavigation, 0, bottom);
      // Returned unconsumed, so child views still receive the insets.
      return insets;
   }

   private void pad(View view, int extraTop, int extraBottom) {
      // Example: base top 8 and inset 24 give 32, and a second pass with 24 still gives 32, not
      // 56.
      int[] base = this.basePadding.get(view);
      if (base == null) {
         // Captured once, so padding other code sets after the first pass is overwritten by base
         // plus inset.
         base = new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
         this.basePadding.put(view, base);
      }
      view.setPadding(base[0], base[1] + extraTop, base[2], base[3] + extraBottom);
   }
}
