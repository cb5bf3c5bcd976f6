/*
 * Each time a toggle button becomes checked, reads the activity's selected mode and saves its key
 * under route_mode. The write happens only when the mode differs from the last one kept in the
 * shared PatternRef, whose value it then replaces.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;

/** Keeps the chosen route mode in the route_mode setting. */
public final class ModeChangeListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
   public final MainActivityBase activity;
   public final PatternRef selectedMode;

   public ModeChangeListener(MainActivityBase activity, PatternRef selectedMode) {
      this.activity = activity;
      this.selectedMode = selectedMode;
   }

   @Override
   public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
      // The group also reports the button that was unchecked; those calls return here, so only the
      // new choice counts.
      if (!isChecked) {
         return;
      }
      RouteMode mode = activity.getSelectedMode();
      // Checking the same mode again, where value already equals mode, skips both the update and
      // the write.
      if (mode != selectedMode.value) {
         selectedMode.value = mode;
         Prefs.preferences().edit().putString("route_mode", mode.key).apply();
      }
   }
}
