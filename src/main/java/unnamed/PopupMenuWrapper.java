/*
 * Builds a MenuBuilder whose item selections go to the listener field, and a MenuPopupHelper that
 * shows that menu on the anchor. The listener is read at each selection, so a listener set after
 * construction still takes effect.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/** A popup menu on an anchor view. */
public final class PopupMenuWrapper {
    public Object menu;
    public Object helper;
    public Object listener;
    public Object host;

    public PopupMenuWrapper(Context context, View anchor) {
        MenuBuilder builder = new MenuBuilder(context);
        builder.setCallback(new com.android.internal.view.menu.MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(com.android.internal.view.menu.MenuBuilder m, MenuItem item) {
                Object l = listener;
                // With no listener set, or one that returns false, the selection is reported as
                // unhandled.
                return l != null && ((PopupMenu.OnMenuItemClickListener) l).onMenuItemClick(item);
            }

            @Override
            public void onMenuModeChange(com.android.internal.view.menu.MenuBuilder m) {
            }
        });
        this.menu = builder;
        this.helper = new MenuPopupHelper(context, builder, anchor);
    }
}
