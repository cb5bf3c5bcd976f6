/** Stand-in for MapLibre's line annotation (org.maplibre.android.annotations.Polyline), part of a renderer stand-in that keeps the style, camera and markers the app gives it and shows a plain placeholder. */
package org.maplibre.android.annotations;

import org.maplibre.android.geometry.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A line through a fixed list of points. */
public class Polyline {
   private final List<LatLng> points;

   public Polyline(List<LatLng> points) {
      this.points = Collections.unmodifiableList(new ArrayList<>(points));
   }

   public List<LatLng> getPoints() {
      return this.points;
   }
}
