/** Stand-in for MapLibre's map tap listener, part of a renderer stand-in that keeps the style, camera and markers the app gives it and shows a plain placeholder. */
package org.maplibre.android.maps;

import org.maplibre.android.geometry.LatLng;

/** Told of a tap on the map. */
public interface OnMapClickListener {
   boolean onMapClick(LatLng point);
}
