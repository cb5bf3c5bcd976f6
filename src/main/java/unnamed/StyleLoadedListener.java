/*
 * When a map style finishes loading, calls the activity's onMapReady only if a current marker or
 * route points already exist. When neither is set, it does nothing.
 */
package unnamed;

import io.github.syedtahseen.geohook.ui.MapActivity;

import org.maplibre.android.maps.Style;

/** Called when a map style has loaded, picked by kind. */
public final class StyleLoadedListener implements Style.OnStyleLoaded {
   public final MapActivity activity;
   public final byte kind;

   public StyleLoadedListener(MapActivity activity, byte kind) {
      this.activity = activity;
      this.kind = kind;
   }

   @Override
   public final void onStyleLoaded(Style style) {
      if (activity.currentMarker != null || activity.routePoints != null) {
         activity.onMapReady();
      }
   }
}
