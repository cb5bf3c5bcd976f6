/*
 * Robolectric tests of the map screen. The chosen map type is stored, selected and clamped when
 * the stored value is out of range. The selected bottom tab survives recreation. Back first
 * cancels a point pick, then returns to the map tab, then finishes. System-bar insets become
 * padding on the map page and the bottom navigation.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import org.junit.Test;
import org.maplibre.android.geometry.LatLng;

import static org.junit.Assert.*;

public class MapScreenTest extends AppTest {

   @Test
   public void mapTypeIsChosenKeptAndClamped() {
      // A marker placed before the style switch must still be on the map afterwards.
      activity.map.click(new LatLng(3, 4));
      click(b.third);
      assertEquals(3, Prefs.preferences().getInt("map_type", 0));
      assertTrue(b.third.isSelected());
      assertFalse(b.first.isSelected());
      assertEquals("mapbox://styles/mapbox/outdoors-v12", activity.map.getStyle().getUri());
      assertEquals(1, activity.map.getMarkers().size());
      // An out-of-range stored type (9) is read back on resume as the fourth, last button and
      // style. A new launch keeps that choice.
      Prefs.preferences().edit().putInt("map_type", 9).apply();
      controller.pause().resume();
      idle();
      assertTrue(b.fourth.isSelected());
      assertEquals("mapbox://styles/mapbox/satellite-streets-v12", activity.map.getStyle().getUri());
      launch();
      assertEquals("mapbox://styles/mapbox/satellite-streets-v12", activity.map.getStyle().getUri());
   }

   @Test
   public void tabsShowTheirPageAndSurviveRecreation() {
      b.bottomNavigation.setSelectedItemId(R.id.menu_saved);
      assertEquals(View.VISIBLE, b.savedPage.getVisibility());
      assertEquals(View.GONE, b.mapPage.getVisibility());
      // Recreation replaces both the activity and its binding, so both are fetched again.
      controller.recreate();
      activity = controller.get();
      b = activity.getBinding();
      assertEquals(R.id.menu_saved, b.bottomNavigation.getSelectedItemId());
      assertEquals(View.VISIBLE, b.savedPage.getVisibility());
   }

   @Test
   public void backCancelsThePickThenReturnsToTheMapThenLeaves() {
      click(b.routeStartButton);
      activity.onBackPressed();
      assertEquals(View.GONE, b.pickerPanel.getVisibility());
      b.bottomNavigation.setSelectedItemId(R.id.menu_route);
      activity.onBackPressed();
      assertEquals(R.id.menu_map, b.bottomNavigation.getSelectedItemId());
      assertFalse(activity.isFinishing());
      activity.onBackPressed();
      assertTrue(activity.isFinishing());
   }

   private static WindowInsets insets(int top, int bottom) {
      return new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), android.graphics.Insets.of(0, top, 0, bottom)).build();
   }

   @Test
   public void insetsKeepControlsClearOfTheBars() {
      View frame = (View) b.mapContainer.frame;
      // A top inset of 60 and a bottom inset of 40: the bottom navigation takes the 40 as its
      // bottom padding.
      frame.dispatchApplyWindowInsets(insets(60, 40));
      int top = b.mapPage.getPaddingTop();
      assertEquals(40, b.bottomNavigation.getPaddingBottom());
      // The top inset grows by 40 (from 60 to 100), and the map page's top padding grows by the
      // same 40. The bottom padding follows the new bottom inset of 0.
      frame.dispatchApplyWindowInsets(insets(100, 0));
      assertEquals(top + 40, b.mapPage.getPaddingTop());
      assertEquals(0, b.bottomNavigation.getPaddingBottom());
      android.view.ViewGroup decor = (android.view.ViewGroup) activity.getWindow().getDecorView();
      // The last child of the decor view must be an InsetsProbeView, and the edge-to-edge
      // implementation must be EdgeToEdgeApi35.
      assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof InsetsProbeView);
      assertTrue(AppUtils.edgeToEdgeImpl instanceof EdgeToEdgeApi35);
   }
}
