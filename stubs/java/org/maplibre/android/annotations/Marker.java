/** Stand-in for MapLibre's point marker (org.maplibre.android.annotations.Marker), part of a renderer stand-in that keeps the style, camera and markers the app gives it and shows a plain placeholder. */
package org.maplibre.android.annotations;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

/** A marker at a fixed position. */
public class Marker {
   public MapLibreMap map;
   private final LatLng position;

   public Marker(LatLng position) {
      this.position = position;
   }

   public LatLng getPosition() {
      return this.position;
   }
}
