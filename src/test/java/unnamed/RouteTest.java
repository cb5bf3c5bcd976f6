/*
 * Robolectric tests of the route tab and RouteService: picking start and end points on the map,
 * keeping route settings across launches, and checking input before a run starts. They also cover
 * the service moving the location along the route until it is stopped, loops or reaches the end.
 * Advancing the main looper's virtual clock lets the service's timed progress run.
 */
package unnamed;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import io.github.syedtahseen.geohook.utils.RouteService;

import java.time.Duration;

import org.junit.Test;
import org.maplibre.android.geometry.LatLng;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RouteTest extends AppTest {

   @Test
   public void picksRoutePointsOnTheMap() {
      click(b.routeEndButton);
      assertEquals(View.VISIBLE, b.pickerPanel.getVisibility());
      assertEquals(str(R.string.title_end_location), b.pickerTitle.getText().toString());
      // Confirming before any map click shows an error toast.
      click(b.pickerConfirmButton);
      assertEquals(str(R.string.error_select_marker_apply), toast());
      activity.map.click(new LatLng(10.5, 20.25));
      assertTrue(activity.editingNew);
      click(b.pickerConfirmButton);
      // Coordinates are written comma-separated with six decimals: 10.5, 20.25 becomes "10.500000,
      // 20.250000".
      assertEquals("10.500000, 20.250000", b.routeEndText.getText().toString());
      assertEquals(View.GONE, b.pickerPanel.getVisibility());
      click(b.routeStartButton);
      // Cancelling a pick closes the panel and leaves the start field as it was.
      click(b.pickerCancelButton);
      assertEquals(View.GONE, b.pickerPanel.getVisibility());
      assertEquals("", b.routeStartText.getText().toString());
   }

   @Test
   public void keepsRouteSettings() {
      b.routeStartText.setText("1, 2");
      b.routeSpeedText.setText("42");
      b.followRoadsCheck.setChecked(false);
      b.loopCheck.setChecked(true);
      click(activity.findViewById(2131296568));
      assertEquals("bike", Prefs.preferences().getString("route_mode", null));
      // launch builds a new activity, so every checked setting must come back from storage.
      launch();
      assertEquals("1, 2", b.routeStartText.getText().toString());
      assertEquals("42", b.routeSpeedText.getText().toString());
      assertFalse(b.followRoadsCheck.isChecked());
      assertTrue(b.loopCheck.isChecked());
      assertEquals(RouteMode.BIKE, activity.getSelectedMode());
   }

   @Test
   public void runsAndStopsARoute() {
      b.routeStartText.setText("10, 20");
      b.routeEndText.setText("abc");
      // An end point that cannot be parsed shows the invalid-coordinates toast and starts nothing.
      click(b.runRouteButton);
      assertEquals(str(R.string.edit_invalid_coords), toast());
      b.routeEndText.setText("10.01, 20");
      b.routeSpeedText.setText("0");
      // A speed of 0 starts no service.
      click(b.runRouteButton);
      assertNull(shadowOf(activity).getNextStartedService());
      b.routeSpeedText.setText("36");
      click(b.runRouteButton);
      Intent run = shadowOf(activity).getNextStartedService();
      assertEquals(10.01, run.getDoubleExtra("end_lat", 0), 0);
      assertEquals("car", run.getStringExtra("mode"));
      assertEquals(10.0, activity.latitude, 0);
      assertEquals(str(R.string.route_started), toast());

      ServiceController<RouteService> service = Robolectric.buildService(RouteService.class, run).create().startCommand(0, 1);
      idle();
      assertTrue(RouteService.running);
      assertEquals(View.VISIBLE, b.routeInfoPanel.getVisibility());
      assertEquals(1, activity.map.getPolylines().size());
      // Worked numbers: 10.00 to 10.01 degrees of latitude is about 1.11 km. At 36 km/h (10 m/s),
      // 50 s covers 500 m, about 0.45 of the way, which puts the latitude near 10.0045.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
      RouteState state = RouteService.routeState.getValue();
      assertEquals(0.45, state.getProgress(), 0.05);
      assertEquals(10.0045, Prefs.preferences().getFloat("latitude", 0), 1e-3);
      assertEquals(45, b.routeProgress.getProgress(), 5);
      assertEquals(state.getLatitude(), activity.latitude, 1e-9);

      // Clicking the run button while a route is running sends the stop action instead.
      click(b.runRouteButton);
      Intent stop = shadowOf(activity).getNextStartedService();
      assertEquals(RouteService.ACTION_STOP, stop.getAction());
      service.withIntent(stop).startCommand(0, 2);
      idle();
      assertFalse(RouteService.running);
      assertEquals(View.GONE, b.routeInfoPanel.getVisibility());
      assertTrue(activity.map.getPolylines().isEmpty());
   }

   @Test
   public void routeEndsOrLoops() {
      // 0.001 degrees of latitude is about 111 m. At 3.6 km/h (1 m/s), one pass takes about 111 s.
      Intent run = new Intent().putExtra("start_lat", 0.0).putExtra("start_lon", 0.0).putExtra("end_lat", 0.001).putExtra("end_lon", 0.0)
            .putExtra("speed_kmh", 3.6).putExtra("loop", true);
      ServiceController<RouteService> looping = Robolectric.buildService(RouteService.class, run).create().startCommand(0, 1);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
      // With loop set, 150 s runs past the roughly 111 s pass and the service is still running.
      assertTrue(RouteService.running);
      assertEquals(0.67, RouteService.routeState.getValue().getProgress(), 0.05);
      looping.destroy();
      // Without loop, the same 150 s outlasts the trip. The service stops and the stored latitude
      // is the end point's 0.001.
      Robolectric.buildService(RouteService.class, run.putExtra("loop", false)).create().startCommand(0, 1);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
      assertFalse(RouteService.running);
      assertEquals(0.001F, Prefs.preferences().getFloat("latitude", 0), 1e-6);
   }
}
