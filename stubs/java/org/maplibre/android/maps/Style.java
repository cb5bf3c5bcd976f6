/** Stand-in for MapLibre's map style (org.maplibre.android.maps.Style), part of a renderer stand-in that keeps the style, camera and markers the app gives it and shows a plain placeholder. */
package org.maplibre.android.maps;

/** A map style, known by its URI. */
public class Style {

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
