/** Stand-in for the MapLibre entry point (org.maplibre.android.MapLibre), part of a renderer stand-in that keeps the style, camera and markers the app gives it and shows a plain placeholder instead of drawing tiles. */
package org.maplibre.android;

import android.content.Context;

import unnamed.TileServer;

/** The process-wide map library setup. */
public final class MapLibre {
   private static MapLibre instance;

   public final Context context;
   public final String accessToken;
   public final TileServer tileServer;

   private MapLibre(Context context, String accessToken, TileServer tileServer) {
      this.context = context;
      this.accessToken = accessToken;
      this.tileServer = tileServer;
   }

   public static synchronized MapLibre getInstance(Context context, String accessToken, TileServer server) {
      if (instance == null) {
         Context app = context.getApplicationContext();
         instance = new MapLibre(app != null ? app : context, accessToken, server);
      }
      return instance;
   }
}
