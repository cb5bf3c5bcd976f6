/*
 * Stand-in for MapLibre's map style (org.maplibre.android.maps.Style), part of a renderer
 * stand-in that keeps the style, camera and markers the app gives it and shows a plain
 * placeholder. A style here is only its URI; nothing is fetched.
 */
package org.maplibre.android.maps;

/** A map style, known by its URI. */
public class Style {

   /** Told when a style set on the map has loaded. */
   public interface OnStyleLoaded {
      void onStyleLoaded(Style style);
   }

   private final String uri;

   public Style(String uri) {
      this.uri = uri;
   }

   public String getUri() {
      return this.uri;
   }
}
