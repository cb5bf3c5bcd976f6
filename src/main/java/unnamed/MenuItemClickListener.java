/*
 * Applies the sort order picked in the popup, then asks the activity to rebuild its route list.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

/** The sort popup. */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
   public final MainActivityBase activity;

   public MenuItemClickListener(MainActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      // Item ids are one-based: id 1 picks the first SortOrder constant and id 2 picks the second.
      activity.sortOrder = SortOrder.values()[item.getItemId() - 1];
      activity.updateRouteList();
      return true;
   }
}
