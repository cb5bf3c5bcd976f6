/** Stand-in for the MapLibre entry point (org.maplibre.android.MapLibre), part of a renderer stand-in that keeps the style, camera and markers the app gives it and shows a plain placeholder instead of drawing tiles. */
package org.maplibre.android;

import android.content.Context;

/** The process-wide map library setup. */
public final class MapLibre {
   private static final MapLibre INSTANCE = new MapLibre();

   private MapLibre() {
   }

   public static MapLibre getInstance(Context context, String accessToken, WellKnownTileServer server) {
      return INSTANCE;
   }
}
