/*
 * Handles bottom navigation by showing the page whose menu id matches the selected item and hiding
 * the rest. It also handles a location lookup by moving the map to the result. A null result shows
 * a location-unavailable toast instead, and any other result is cast to Location and passed to
 * goTo.
 */
package unnamed;

import android.location.Location;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.github.syedtahseen.geohook.ui.MapActivity;

/** Serves two roles for the map screen. */
public final class ActivityEventListener implements BottomNavigationView.OnItemSelectedListener {
   public final MainActivityBase activity;

   public ActivityEventListener(MainActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onNavigationItemSelected(MenuItem item) {
      MapLayoutBinding binding = activity.getBinding();
      int id = item.getItemId();
      binding.mapPage.setVisibility(id == R.id.menu_map ? View.VISIBLE : View.GONE);
      binding.routePage.setVisibility(id == R.id.menu_route ? View.VISIBLE : View.GONE);
      binding.savedPage.setVisibility(id == R.id.menu_saved ? View.VISIBLE : View.GONE);
      binding.settingsPanel.setVisibility(id == R.id.menu_settings ? View.VISIBLE : View.GONE);
      // Returning true lets the navigation bar mark the item as selected.
      return true;
   }

   public final void onSuccess(Object result) {
      if (result == null) {
         AppUtils.showToast(activity, activity.getString(R.string.location_unavailable));
         return;
      }
      Location location = (Location) result;
      ((MapActivity) activity).goTo(location.getLatitude(), location.getLongitude());
   }
}
