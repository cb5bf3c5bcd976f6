/*
 * Adapts the presenter's menu into a list in which each row is the platform's one-line layout
 * showing an item's title. The count and the items are read again from the menu's visible items on
 * every call, so the list follows changes in visibility without keeping a copy.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** List adapter over the visible items of a presenter's menu, one text row per item title. */
public final class MenuAdapter extends BaseAdapter {
    public final MenuListPresenter presenter;

    public MenuAdapter(MenuListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Not cached: every call asks the menu again, so positions always index the current visible
     * items.
     */
    private ArrayList<? extends MenuItem> items() {
        return presenter.menu.getVisibleItems();
    }

    @Override
    public int getCount() {
        return items().size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row's position and does not come from the menu item's own id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text changes. A new row is inflated without being
        // attached to the parent, because the list attaches it itself.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
        return row;
    }
}
