/*
 * Handles the back press on the map screen. It claims the press while the picker panel is showing
 * or a tab other than the map is selected. It then closes the panel by cancelling the edit and
 * returns to the map tab.
 */
package unnamed;

import android.view.View;

/** Back on the map screen. */
public final class BackCallback {
   public final MainActivityBase activity;

   public BackCallback(MainActivityBase activity) {
      this.activity = activity;
   }

   public final boolean isEnabled() {
      MapLayoutBinding binding = activity.getBinding();
      return binding.pickerPanel.getVisibility() == View.VISIBLE || binding.bottomNavigation.getSelectedItemId() != R.id.menu_map;
   }

   public final void handleOnBackPressed() {
      if (activity.getBinding().pickerPanel.getVisibility() == View.VISIBLE) {
         activity.cancelEditing();
      }
      activity.getBinding().bottomNavigation.setSelectedItemId(R.id.menu_map);
   }
}
