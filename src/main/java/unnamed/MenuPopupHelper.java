/*
 * Shows a MenuBuilder's visible items in a new platform PopupMenu on the anchor view, copying each
 * item's group, id, order, title and enabled state. A click is routed by id back to the
 * MenuBuilder's own item and its action. The popup field tracks the popup currently shown, so
 * isShowing and dismiss can act on it.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;

/** Shows a MenuBuilder as a framework popup menu on an anchor view. */
public final class MenuPopupHelper {
    public final Context context;
    public final MenuBuilder menu;
    public View anchorView;
    private PopupMenu popup;

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
    }

    public boolean isShowing() {
        return popup != null;
    }

    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        View anchor = anchorView;
        if (anchor == null) {
            // An anchor is required, so set anchorView before calling show.
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
        // Every call builds a fresh popup from the current visible items, so changes to the menu
        // appear the next time it is shown.
        PopupMenu shown = new PopupMenu(context, anchor);
        Menu target = shown.getMenu();
        ArrayList<? extends MenuItem> items = menu.getVisibleItems();
        for (MenuItem item : items) {
            target.add(item.getGroupId(), item.getItemId(), item.getOrder(), item.getTitle())
                    .setEnabled(item.isEnabled());
        }
        shown.setOnMenuItemClickListener(clicked -> {
            // The id is looked up in the source menu, so an id the menu no longer has counts as
            // unhandled.
            MenuItem source = menu.findItem(clicked.getItemId());
            return source != null && menu.performItemAction(source, 0);
        });
        shown.setOnDismissListener(dismissed -> {
            // popup is cleared only when the dismissed popup is still the current one, so when an
            // older popup closes after a newer show, the newer one stays tracked.
            if (popup == dismissed) {
                popup = null;
            }
        });
        popup = shown;
        shown.show();
    }

    public void dismiss() {
        PopupMenu shown = popup;
        // popup is cleared before dismissing, so isShowing is already false and the dismiss
        // listener finds no match.
        popup = null;
        if (shown != null) {
            shown.dismiss();
        }
    }
}
