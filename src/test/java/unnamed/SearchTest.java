/*
 * Covers place search: the suggestions popup while typing, the keyboard search action, and result
 * shaping through the geocoding lambda called directly. UI searches run asynchronously, so those
 * checks wait with await before asserting. Direct calls return either a list of GeocodingResult or
 * a GeocodingFailure, depending on the variant passed and whether anything matched.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.maplibre.android.geometry.LatLng;

import static org.junit.Assert.*;

public class SearchTest extends AppTest {

   private Object geocode(String query, int variant) throws InterruptedException {
      // Runs the geocoding lambda to completion on the test thread. With variant 0 the tests get a
      // result list; with variant 1 and no match they get a GeocodingFailure.
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new GeocodingSuspendLambda(activity, query, null, (byte) variant));
   }

   @Test
   public void suggestsPlacesAndGoesToTheTappedOne() throws InterruptedException {
      EditText input = (EditText) b.searchBar.input;
      input.setText("central");
      ListPopupWindow popup = activity.getSuggestions();
      // Typing alone opens the popup; here it lists two matches, the second being Central Station.
      await(popup::isShowing);
      assertEquals(2, popup.getListView().getCount());
      assertTrue(popup.getListView().getItemAtPosition(1).toString().startsWith("Central Station"));
      // Picking a suggestion moves both the marker and the camera to its coordinates.
      popup.performItemClick(1);
      assertEquals(new LatLng(-33.8832, 151.2070), activity.currentMarker.getPosition());
      assertEquals(new LatLng(-33.8832, 151.2070), activity.map.getCameraTarget());
      // Clearing the text closes the popup.
      input.setText("");
      assertFalse(popup.isShowing());
   }

   @Test
   public void searchActionGoesThereOrTellsWhyNot() throws InterruptedException {
      EditText input = (EditText) b.searchBar.input;
      input.setText("eiffel");
      // The search action places a marker at the match, here latitude 48.8584.
      input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
      await(() -> activity.currentMarker != null);
      assertEquals(48.8584, activity.latitude, 1e-9);
      // A query with no match ends in the not-found toast instead of a marker.
      input.setText("atlantis");
      input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
      await(() -> str(R.string.geocoding_error_not_found).equals(toast()));
   }

   @Test
   public void namesAddressesAndDuplicatesFollowTheRules() throws InterruptedException {
      List<GeocodingResult> park = (List<GeocodingResult>) geocode("central park", 0);
      assertEquals(1, park.size());
      assertEquals("Central Park", park.get(0).name);
      // Each address part is prefixed with two spaces, so the address starts with them, as in "
      // New York  NY  USA".
      assertEquals("  New York  NY  USA", park.get(0).address);
      GeocodingResult digits = ((List<GeocodingResult>) geocode("221", 0)).get(0);
      // A query of digits resolves to a name made of the house number and the street.
      assertEquals("221 Baker Street", digits.name);
      assertEquals("  London  UK", digits.address);
      // An empty query gives an empty list, not a failure.
      assertTrue(((List<?>) geocode("", 0)).isEmpty());
      assertEquals(str(R.string.geocoding_error_not_found), ((GeocodingFailure) geocode("nowhere", 1)).message);
   }
}
