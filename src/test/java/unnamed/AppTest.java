/*
 * Base class for Robolectric tests of the map screen. Before each test it resets the process-wide
 * store, the route service's running flag and its route state. It then builds and sets up a new
 * MapActivity and drains the main looper. Subclasses use the helpers to click views, wait on
 * background work, and read strings and the latest toast.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

import io.github.syedtahseen.geohook.ui.MapActivity;
import io.github.syedtahseen.geohook.utils.RouteService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the map screen as the app's launcher would, and drives it as a user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
   ActivityController<MapActivity> controller;
   MapActivity activity;
   MapLayoutBinding b;

   @Before
   public void start() {
      // Static state outlives each activity, so it is reset before launching; otherwise it would
      // carry over from the previous test.
      SharedStore.instance = null;
      RouteService.running = false;
      RouteService.routeState.setValue(new RouteState());
      launch();
   }

   void launch() {
      controller = Robolectric.buildActivity(MapActivity.class).setup();
      activity = controller.get();
      b = activity.getBinding();
      idle();
   }

   static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   static void click(View v) {
      v.performClick();
      idle();
   }

   /** Waits for work on other threads (database, geocoder) to come back to the main thread. */
   static void await(BooleanSupplier done) throws InterruptedException {
      // Polls up to 300 times at 10 ms each, about 3 s in total. Each pass advances the main
      // looper so posted results land. The final assert fails if the condition never became true.
      for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
         Thread.sleep(10);
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      }
      assertTrue(done.getAsBoolean());
   }

   String str(int id) {
      return activity.getString(id);
   }

   static String toast() {
      return ShadowToast.getTextOfLatestToast();
   }
}
