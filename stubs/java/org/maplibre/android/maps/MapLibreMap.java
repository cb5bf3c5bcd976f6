/** Stand-in for MapLibre's map object (org.maplibre.android.maps.MapLibreMap), part of a renderer stand-in that keeps the style, camera and markers the app gives it and shows a plain placeholder. */
package org.maplibre.android.maps;

import android.os.Handler;
import android.os.Looper;

import org.maplibre.android.annotations.Marker;
import org.maplibre.android.annotations.Polyline;
import org.maplibre.android.geometry.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The map state. */
public class MapLibreMap {
   private final Runnable onChange;
   private Style style;
   private LatLng cameraTarget = new LatLng(0.0, 0.0);
   private double cameraZoom = 0.0;
   private final List<Marker> markers = new ArrayList<>();
   private final List<Polyline> polylines = new ArrayList<>();
   private final List<OnMapClickListener> clickListeners = new ArrayList<>();

   public MapLibreMap(Runnable onChange) {
      this.onChange = onChange;
   }

   public void setStyle(String styleUri, Style.OnStyleLoaded listener) {
      Style loading = new Style(styleUri);
      this.style = loading;
      for (Marker marker : this.markers) {
         marker.map = null;
      }
      this.markers.clear();
      this.polylines.clear();
      this.changed();
      // The style counts as loaded on the next main-thread turn with nothing fetched from the URI,
      // whereas the library fetches and parses the style first.
      new Handler(Looper.getMainLooper()).post(() -> {
         if (listener != null && this.style == loading) {
            listener.onStyleLoaded(loading);
         }
      });
   }

   public Style getStyle() {
      return this.style;
   }

   public void removeMarker(Marker marker) {
      this.markers.remove(marker);
      marker.map = null;
      this.changed();
   }

   public Marker addMarker(LatLng position) {
      Marker marker = new Marker(position);
      marker.map = this;
      this.markers.add(marker);
      this.changed();
      return marker;
   }

   public List<Marker> getMarkers() {
      return Collections.unmodifiableList(new ArrayList<>(this.markers));
   }

   public Polyline addPolyline(List<LatLng> points) {
      Polyline polyline = new Polyline(points);
      this.polylines.add(polyline);
      this.changed();
      return polyline;
   }

   public void removePolyline(Polyline polyline) {
      this.polylines.remove(polyline);
      this.changed();
   }

   public List<Polyline> getPolylines() {
      return Collections.unmodifiableList(new ArrayList<>(this.polylines));
   }

   public void moveCamera(LatLng target, double zoom) {
      this.cameraTarget = target;
      this.cameraZoom = zoom;
      this.changed();
   }

   public LatLng getCameraTarget() {
      return this.cameraTarget;
   }

   public double getCameraZoom() {
      return this.cameraZoom;
   }

   public void addOnMapClickListener(OnMapClickListener listener) {
      this.clickListeners.add(listener);
   }

   /**
    * The library map has no such public entry and gets taps from its own view. Here, a listener
    * returning true stops the later ones.
    */
   public void click(LatLng point) {
      for (OnMapClickListener listener : new ArrayList<>(this.clickListeners)) {
         if (listener.onMapClick(point)) {
            return;
         }
      }
   }

   private void changed() {
      if (this.onChange != null) {
         this.onChange.run();
      }
   }
}
