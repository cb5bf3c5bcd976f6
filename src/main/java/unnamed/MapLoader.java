/*
 * Handles taps on the map by copying the tapped latitude and longitude into the activity's chosen
 * position, then hands control back to the activity through onMapReady.
 */
package unnamed;

import io.github.syedtahseen.geohook.ui.MapActivity;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.OnMapClickListener;

/** A tap on the map chooses that point. */
public final class MapLoader implements OnMapClickListener {
   public final MapActivity activity;

   public MapLoader(MapActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onMapClick(LatLng point) {
      activity.latitude = point.latitude;
      activity.longitude = point.longitude;
      // While a field is being edited, the tap also sets the activity's editingNew flag.
      if (activity.editedField != null) {
         activity.editingNew = true;
      }
      activity.onMapReady();
      // Returning true marks the click as consumed by this listener.
      return true;
   }
}
