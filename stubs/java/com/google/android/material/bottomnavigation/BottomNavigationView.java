/** Stand-in for the Material Components bottom bar (com.google.android.material.bottomnavigation.BottomNavigationView), which cannot be had in this build. */
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/** A row of menu-item labels of which one is selected. */
public class BottomNavigationView extends LinearLayout {

   public interface OnItemSelectedListener {
      boolean onNavigationItemSelected(MenuItem item);
   }

   private final Menu menu;
   private OnItemSelectedListener listener;
   private int selectedId = View.NO_ID;

   public BottomNavigationView(Context context) {
      this(context, null);
   }

   public BottomNavigationView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setOrientation(LinearLayout.HORIZONTAL);
      this.menu = new PopupMenu(context, this).getMenu();
      int menuRes = 0;
      if (attrs != null) {
         for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Takes an attribute called menu from any namespace, where the library reads app:menu
            // through its styled attributes.
            if ("menu".equals(attrs.getAttributeName(i))) {
               menuRes = attrs.getAttributeResourceValue(i, 0);
            }
         }
      }
      if (menuRes != 0) {
         new MenuInflater(context).inflate(menuRes, this.menu);
      }
      for (int i = 0; i < this.menu.size(); i++) {
         MenuItem item = this.menu.getItem(i);
         // Each item shows only its title as text, without the icon the library draws.
         TextView label = new TextView(context);
         label.setText(item.getTitle());
         label.setTag(item.getItemId());
         label.setGravity(Gravity.CENTER);
         label.setPadding(8, 24, 8, 24);
         label.setClickable(true);
         label.setOnClickListener(v -> this.setSelectedItemId((Integer) v.getTag()));
         this.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
      }
      if (this.menu.size() > 0) {
         this.showSelected(this.menu.getItem(0).getItemId());
      }
   }

   public void setOnItemSelectedListener(OnItemSelectedListener listener) {
      this.listener = listener;
   }

   public void setSelectedItemId(int itemId) {
      MenuItem item = this.menu.findItem(itemId);
      if (item == null) {
         return;
      }
      if (this.listener == null || this.listener.onNavigationItemSelected(item)) {
         this.showSelected(itemId);
      }
   }

   public int getSelectedItemId() {
      return this.selectedId;
   }

   private void showSelected(int itemId) {
      this.selectedId = itemId;
      for (int i = 0; i < this.getChildCount(); i++) {
         View child = this.getChildAt(i);
         boolean selected = Integer.valueOf(itemId).equals(child.getTag());
         child.setSelected(selected);
         child.setAlpha(selected ? 1f : 0.6f);
         if (child instanceof TextView) {
            ((TextView) child).setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
         }
      }
   }
}
