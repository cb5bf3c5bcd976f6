/** Stand-in for MapLibre's coordinate pair (org.maplibre.android.geometry.LatLng), part of a renderer stand-in that keeps the style, camera and markers the app gives it and shows a plain placeholder. */
package org.maplibre.android.geometry;

/** A latitude/longitude pair in degrees. */
public final class LatLng {
   public final double latitude;
   public final double longitude;

   public LatLng(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof LatLng)) {
         return false;
      }
      LatLng that = (LatLng) other;
      return Double.compare(this.latitude, that.latitude) == 0 && Double.compare(this.longitude, that.longitude) == 0;
   }

   @Override
   public int hashCode() {
      return 31 * Double.hashCode(this.latitude) + Double.hashCode(this.longitude);
   }
}
