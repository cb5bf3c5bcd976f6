package unnamed;

import android.view.View;

/**
 * Back on the map screen: with the picker open it cancels the pick; on another tab it returns to
 * the map tab. On the map tab it is not enabled, so back leaves the app.
 */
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
