/** Stand-in for the map library's choice of tile server (the enum the app passes to MapLibre.getInstance), under the name the app's minified code gives it. */
package unnamed;

/** Which tile server the map library is set up for. */
public enum TileServer {
   Mapbox
}
