/*
 * Drives the saved-places screen through the UI: choosing map points, saving them through the name
 * dialog, then sorting, opening, renaming and deleting rows. Saves finish asynchronously, so
 * helpers and tests wait on the list's child count or row text instead of asserting straight away.
 * The row helpers depend on a row layout where the first child is a group whose first child holds
 * the name, and later children are action buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.maplibre.android.geometry.LatLng;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SavedPlacesTest extends AppTest {

   /**
    * Clicks the map at the point to place a marker, opens the save dialog, enters the name,
    * confirms, and waits until the list has one more row.
    */
   private void save(String name, double lat, double lon) throws InterruptedException {
      activity.map.click(new LatLng(lat, lon));
      click(b.saveButton);
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      ((EditText) dialog.findViewById(R.id.input)).setText(name);
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      int rows = b.savedList.getChildCount();
      await(() -> b.savedList.getChildCount() == rows + 1);
   }

   private String rowText(int row) {
      // The name text is the first child of the row's first child group.
      return ((TextView) ((ViewGroup) ((ViewGroup) b.savedList.getChildAt(row)).getChildAt(0)).getChildAt(0)).getText().toString();
   }

   private View rowButton(int row, int index) {
      // In this file index 1 is the rename button and index 2 the delete button.
      return ((ViewGroup) b.savedList.getChildAt(row)).getChildAt(index);
   }

   @Test
   public void savesAPlaceAndListsIt() throws InterruptedException {
      // With no marker selected, saving only shows an error toast, and the empty view stays
      // visible.
      click(b.saveButton);
      assertEquals(str(R.string.error_select_marker), toast());
      assertEquals(View.VISIBLE, b.emptyView.getVisibility());
      activity.map.click(new LatLng(1.5, 2.5));
      click(b.saveButton);
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      // The dialog shows the coordinates with six decimals, and the copy icon puts that same text
      // on the clipboard.
      TextView coords = dialog.findViewById(R.id.input_text);
      assertEquals("1.500000, 2.500000", coords.getText().toString());
      dialog.findViewById(R.id.copy_icon).performClick();
      ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
      assertEquals("1.500000, 2.500000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
      save("Home", 1.5, 2.5);
      assertEquals(str(R.string.favorite_saved), toast());
      assertEquals("Home", rowText(0));
      // The count label uses the singular form for one place, and the empty view is hidden once a
      // row exists.
      assertEquals("1 saved place", b.savedCount.getText().toString());
      assertEquals(View.GONE, b.emptyView.getVisibility());
   }

   @Test
   public void sortsOpensRenamesAndDeletes() throws InterruptedException {
      save("Beta", 1, 1);
      save("Alpha", 2, 2);
      // Alpha, saved last, is listed first under the default order.
      assertEquals("Alpha", rowText(0));
      click(b.sortButton);
      PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
      // The sort popup has three options; item 1 switches to OLDEST, which puts Beta, saved first,
      // at the top.
      assertEquals(3, popup.getMenu().size());
      shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
      await(() -> rowText(0).equals("Beta"));
      assertEquals(SortOrder.OLDEST, activity.sortOrder);

      b.bottomNavigation.setSelectedItemId(R.id.menu_saved);
      // Tapping row 1, Alpha at (2, 2), switches to the map tab and places the marker there.
      b.savedList.getChildAt(1).performClick();
      assertEquals(2.0, activity.latitude, 0);
      assertEquals(R.id.menu_map, b.bottomNavigation.getSelectedItemId());
      assertEquals(new LatLng(2, 2), activity.currentMarker.getPosition());

      // The rename dialog edits the name of the top row, Beta, which then shows as Gamma.
      rowButton(0, 1).performClick();
      AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
      ((EditText) rename.findViewById(2131296734)).setText("Gamma");
      rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      await(() -> rowText(0).equals("Gamma"));

      // Deleting the top row leaves only Alpha.
      rowButton(0, 2).performClick();
      await(() -> b.savedList.getChildCount() == 1);
      assertEquals("Alpha", rowText(0));
   }
}
