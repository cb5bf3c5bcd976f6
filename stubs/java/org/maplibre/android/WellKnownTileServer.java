/** Stand-in for the map library's choice of tile server (org.maplibre.android.WellKnownTileServer, the enum the app passes to MapLibre.getInstance). */
package org.maplibre.android;

/** Which tile server the map library is set up for. */
public enum WellKnownTileServer {
   Mapbox
}
