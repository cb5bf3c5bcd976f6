/*
 * Stand-in for MapLibre's map object (the app's minified `g`, i.e. the MapLibreMap), part of a
 * renderer stand-in that keeps the style, camera and markers the app gives it and shows a plain
 * placeholder instead of drawing tiles. It holds the style, the camera target and zoom, the
 * markers, the polylines and the tap listeners, and tells its fragment when any of them change.
 * `j` (set a style) and `h` (remove a marker) are the app's minified method names.
 */
package org.maplibre.android.maps;

import android.os.Handler;
import android.os.Looper;

import org.maplibre.android.annotations.Marker;
import org.maplibre.android.annotations.Polyline;
import org.maplibre.android.geometry.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The map state: style, camera, markers, polylines and tap listeners. */
public class g {
   private final Runnable onChange;
   private Style style;
   private LatLng cameraTarget = new LatLng(0.0, 0.0);
   private double cameraZoom = 0.0;
   private final List<Marker> markers = new ArrayList<>();
   private final List<Polyline> polylines = new ArrayList<>();
   private final List<OnMapClickListener> clickListeners = new ArrayList<>();

   /** @param onChange run after each change of the map's state (may be null) */
   public g(Runnable onChange) {
      this.onChange = onChange;
   }

   /**
    * Sets a new style. Like a real style switch it wipes the markers and polylines. The listener
    * is called later on the main looper, unless another style has replaced this one by then.
    */
   public void j(String styleUri, Style.OnStyleLoaded listener) {
      Style loading = new Style(styleUri);
      this.style = loading;
      for (Marker marker : this.markers) {
         marker.c = null;
      }
      this.markers.clear();
      this.polylines.clear();
      this.changed();
      new Handler(Looper.getMainLooper()).post(() -> {
         if (listener != null && this.style == loading) {
            listener.onStyleLoaded(loading);
         }
      });
   }

   /** The current style, null before any was set. */
   public Style getStyle() {
      return this.style;
   }

   /** Removes a marker from the map; the marker no longer refers to a map afterwards. */
   public void h(Marker marker) {
      this.markers.remove(marker);
      marker.c = null;
      this.changed();
   }

   public Marker addMarker(LatLng position) {
      Marker marker = new Marker(position);
      marker.c = this;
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

   /** A tap on the map at this point: the listeners are asked in turn until one handles it. */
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
