/*
 * Stand-in for the MapLibre entry point (org.maplibre.android.MapLibre), part of a renderer
 * stand-in that keeps the style, camera and markers the app gives it and shows a plain
 * placeholder instead of drawing tiles. Here it only keeps the one process-wide instance with the
 * application context, access token and tile server it was first set up with.
 */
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

   /** Sets the library up on the first call; later calls return that same instance. */
   public static synchronized MapLibre getInstance(Context context, String accessToken, TileServer server) {
      if (instance == null) {
         Context app = context.getApplicationContext();
         instance = new MapLibre(app != null ? app : context, accessToken, server);
      }
      return instance;
   }
}
