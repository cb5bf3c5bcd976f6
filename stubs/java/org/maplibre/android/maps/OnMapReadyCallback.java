/** Stand-in for MapLibre's map-ready callback (org.maplibre.android.maps.OnMapReadyCallback), part of a renderer stand-in that keeps the style, camera and markers the app gives it and shows a plain placeholder. */
package org.maplibre.android.maps;

/** Receives the map once the map fragment has made it. */
public interface OnMapReadyCallback {
   void onMapReady(MapLibreMap map);
}
