/** Stand-in for MapLibre's map fragment (org.maplibre.android.maps.SupportMapFragment), part of a renderer stand-in that keeps the style, camera and markers the app gives it and shows a plain placeholder. */
package org.maplibre.android.maps;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.maplibre.android.annotations.Marker;
import org.maplibre.android.annotations.Polyline;
import org.maplibre.android.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The map fragment. */
public class SupportMapFragment extends Fragment {
   /**
    * A fixed scale for drawing and tap positions that ignores the camera zoom, whereas the library
    * scales with zoom and uses a Mercator projection.
    */
   static final double DEGREES_PER_PIXEL = 0.0001;

   public MapLibreMap map;
   public final List<OnMapReadyCallback> mapReadyCallbacks = new ArrayList<>();

   private Placeholder placeholder;

   public SupportMapFragment() {
   }

   /**
    * Hands the map to callbacks added straight to the public list once the view exists, where the
    * library takes them through getMapAsync. The class extends the platform Fragment, not the
    * AndroidX one.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.placeholder = new Placeholder(inflater.getContext(), this);
      if (this.map == null) {
         this.map = new MapLibreMap(this::refresh);
      }
      this.placeholder.update();
      List<OnMapReadyCallback> waiting = new ArrayList<>(this.mapReadyCallbacks);
      this.mapReadyCallbacks.clear();
      for (OnMapReadyCallback callback : waiting) {
         callback.onMapReady(this.map);
      }
      return this.placeholder;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.placeholder = null;
   }

   private void refresh() {
      Placeholder view = this.placeholder;
      if (view == null) {
         return;
      }
      if (Looper.myLooper() == Looper.getMainLooper()) {
         view.update();
      } else {
         view.post(view::update);
      }
   }

   static final class Placeholder extends FrameLayout {
      private final SupportMapFragment fragment;
      private final TextView info;
      private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

      Placeholder(Context context, SupportMapFragment fragment) {
         super(context);
         this.fragment = fragment;
         this.setBackgroundColor(0xFFE6ECE3);
         this.setWillNotDraw(false);
         this.info = new TextView(context);
         this.info.setTextColor(Color.DKGRAY);
         this.info.setPadding(16, 16, 16, 16);
         this.addView(this.info, new FrameLayout.LayoutParams(
                 LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
      }

      void update() {
         MapLibreMap map = this.fragment.map;
         if (map == null) {
            this.info.setText("Map");
         } else {
            Style style = map.getStyle();
            LatLng target = map.getCameraTarget();
            this.info.setText(String.format(Locale.US, "%s\n%.5f, %.5f  zoom %.1f\nmarkers: %d",
                    style != null ? style.getUri() : "no style",
                    target.latitude, target.longitude, map.getCameraZoom(), map.getMarkers().size()));
         }
         this.invalidate();
      }

      @Override
      protected void onDraw(Canvas canvas) {
         super.onDraw(canvas);
         MapLibreMap map = this.fragment.map;
         if (map == null) {
            return;
         }
         this.paint.setColor(0xFF1E66C8);
         this.paint.setStrokeWidth(4f);
         for (Polyline line : map.getPolylines()) {
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
               canvas.drawLine(this.x(map, points.get(i - 1)), this.y(map, points.get(i - 1)),
                       this.x(map, points.get(i)), this.y(map, points.get(i)), this.paint);
            }
         }
         this.paint.setColor(0xFFD03030);
         for (Marker marker : map.getMarkers()) {
            canvas.drawCircle(this.x(map, marker.getPosition()), this.y(map, marker.getPosition()), 12f, this.paint);
         }
      }

      private float x(MapLibreMap map, LatLng point) {
         return (float) (this.getWidth() / 2.0 + (point.longitude - map.getCameraTarget().longitude) / DEGREES_PER_PIXEL);
      }

      private float y(MapLibreMap map, LatLng point) {
         return (float) (this.getHeight() / 2.0 - (point.latitude - map.getCameraTarget().latitude) / DEGREES_PER_PIXEL);
      }

      @Override
      public boolean onTouchEvent(MotionEvent event) {
         MapLibreMap map = this.fragment.map;
         if (map == null) {
            return false;
         }
         // Any finished touch counts as a tap, with no dragging to pan or pinching to zoom as the
         // library offers.
         if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            LatLng target = map.getCameraTarget();
            double dx = event.getX() - this.getWidth() / 2.0;
            double dy = event.getY() - this.getHeight() / 2.0;
            double latitude = Math.max(-90.0, Math.min(90.0, target.latitude - dy * DEGREES_PER_PIXEL));
            double longitude = target.longitude + dx * DEGREES_PER_PIXEL;
            longitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
            map.click(new LatLng(latitude, longitude));
            this.performClick();
         }
         return true;
      }

      @Override
      public boolean performClick() {
         return super.performClick();
      }
   }
}
