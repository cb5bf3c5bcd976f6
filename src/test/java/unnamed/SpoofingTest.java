/*
 * Covers the map tab and the position-spoofing flow: the initial layout, choosing a point and
 * starting and stopping, the state after a relaunch, my-location permission and provider handling,
 * and the joystick overlay service. Checks look at view visibility, stored preferences,
 * notifications, started services and toasts, not at internal fields alone.
 */
package unnamed;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import io.github.syedtahseen.geohook.utils.JoystickService;
import io.github.syedtahseen.geohook.utils.RouteService;

import org.junit.Test;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.SupportMapFragment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SpoofingTest extends AppTest {

   @Test
   public void startsOnTheMapTab() {
      // The activity starts with its binding, map fragment and map ready, on the map tab.
      assertTrue(b.root.isShown() && b.searchBar.progress != null && b.savedList != null);
      assertTrue(activity.getFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
      assertNotNull(activity.map);
      assertEquals(R.id.menu_map, b.bottomNavigation.getSelectedItemId());
      assertEquals(View.VISIBLE, b.mapPage.getVisibility());
   }

   @Test
   public void choosesStartsAndStopsSpoofing() {
      // A map click places the marker at the tapped point.
      activity.map.click(new LatLng(48.85, 2.29));
      assertEquals(new LatLng(48.85, 2.29), activity.currentMarker.getPosition());
      // Starting stores the latitude as a float preference, centres the camera on the point, swaps
      // the start and stop buttons, posts one notification and shows a toast.
      click(b.startButton);
      assertTrue(activity.getMainViewModel().isStarted());
      assertEquals(48.85F, Prefs.preferences().getFloat("latitude", 0), 0);
      assertEquals(new LatLng(48.85, 2.29), activity.map.getCameraTarget());
      assertEquals(View.GONE, b.startButton.getVisibility());
      assertEquals(View.VISIBLE, b.stopButton.getVisibility());
      NotificationManager nm = activity.getSystemService(NotificationManager.class);
      assertEquals(1, shadowOf(nm).getAllNotifications().size());
      assertEquals(str(R.string.spoofing_lat_lon), toast());

      // Marking RouteService as running makes stopping also send it ACTION_STOP; stopping then
      // clears the marker and notification and restores the start button.
      RouteService.running = true;
      click(b.stopButton);
      Intent stop = shadowOf(activity).getNextStartedService();
      assertEquals(RouteService.ACTION_STOP, stop.getAction());
      assertFalse(activity.getMainViewModel().isStarted());
      assertNull(activity.currentMarker);
      assertTrue(activity.map.getMarkers().isEmpty());
      assertEquals(View.VISIBLE, b.startButton.getVisibility());
      assertEquals(0, shadowOf(nm).getAllNotifications().size());
      assertEquals(str(R.string.spoofing_stopped), toast());
   }

   @Test
   public void restartWhileSpoofingShowsStop() {
      // A started state at (1, 2) set before relaunching makes the new activity show the stop
      // button.
      activity.getMainViewModel().update(true, 1, 2);
      launch();
      assertEquals(View.VISIBLE, b.stopButton.getVisibility());
      assertEquals(View.GONE, b.startButton.getVisibility());
   }

   @Test
   public void myLocationAsksPermissionThenSettingsThenMoves() {
      // With no permission granted, the button requests it with request code 42.
      click(b.myLocationButton);
      assertEquals(42, shadowOf(activity).getLastRequestedPermission().requestCode);
      ShadowApplication app = shadowOf((Application) activity.getApplicationContext());
      // Permission granted but both gps and network disabled leads to a toast and the location
      // source settings screen.
      app.grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
      LocationManager lm = activity.getSystemService(LocationManager.class);
      shadowOf(lm).setProviderEnabled("gps", false);
      shadowOf(lm).setProviderEnabled("network", false);
      activity.onRequestPermissionsResult(42, new String[] {"a", "b"}, new int[] {0, 0});
      assertEquals(str(2131820854), toast());
      assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

      // Once gps is enabled with a last known fix, the button moves the position and marker to
      // that fix.
      shadowOf(lm).setProviderEnabled("gps", true);
      Location fix = new Location("gps");
      fix.setLatitude(35.5);
      fix.setLongitude(139.5);
      shadowOf(lm).setLastKnownLocation("gps", fix);
      click(b.myLocationButton);
      assertEquals(35.5, activity.latitude, 0);
      assertEquals(new LatLng(35.5, 139.5), activity.currentMarker.getPosition());
   }

   @Test
   public void joystickMovesThePosition() {
      // Enabling the joystick with latitude 10 before launch makes the activity start
      // JoystickService.
      Prefs.preferences().edit().putBoolean("joystick_enabled", true).putFloat("latitude", 10F).apply();
      launch();
      Intent started = shadowOf(activity).getNextStartedService();
      assertEquals(JoystickService.class.getName(), started.getComponent().getClassName());
      // The service is built from the captured intent; its pad is the last view added to the
      // window manager.
      ServiceController<JoystickService> service = Robolectric.buildService(JoystickService.class, started).create();
      ShadowWindowManagerImpl wm = Shadow.extract(service.get().getSystemService(WindowManager.class));
      ViewGroup pad = (ViewGroup) wm.getViews().get(wm.getViews().size() - 1);
      assertEquals(4, pad.getChildCount());
      ((Button) pad.getChildAt(0)).performClick();
      assertEquals(10.0001F, Prefs.preferences().getFloat("latitude", 0), 1e-5);
      // Destroying the service removes its overlay from the window manager.
      service.destroy();
      assertFalse(wm.getViews().contains(pad));
   }
}
