/** Stand-in for the Material Components toggle group (com.google.android.material.button.MaterialButtonToggleGroup), which cannot be had in this build. */
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** A horizontal row of MaterialButtons of which at most one is checked. */
public class MaterialButtonToggleGroup extends LinearLayout {

   public interface OnButtonCheckedListener {
      void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked);
   }

   private final LinkedHashSet<OnButtonCheckedListener> onButtonCheckedListeners = new LinkedHashSet<>();

   private int checkedId = View.NO_ID;

   public MaterialButtonToggleGroup(Context context) {
      this(context, null);
   }

   public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setOrientation(LinearLayout.HORIZONTAL);
   }

   @Override
   public void onViewAdded(View child) {
      super.onViewAdded(child);
      if (child instanceof MaterialButton) {
         if (child.getId() == View.NO_ID) {
            child.setId(View.generateViewId());
         }
         child.setOnClickListener(v -> this.tap(v.getId()));
         if (((MaterialButton) child).isChecked()) {
            this.check(child.getId());
         }
      }
   }

   @Override
   public void onViewRemoved(View child) {
      super.onViewRemoved(child);
      if (child.getId() == this.checkedId) {
         this.checkedId = View.NO_ID;
      }
   }

   /**
    * Always keeps a single selection, because checking one button unchecks all the others, whereas
    * the library group allows several checked buttons unless singleSelection is set.
    */
   public void check(int id) {
      View view = this.findViewById(id);
      if (!(view instanceof MaterialButton) || view.getParent() != this) {
         return;
      }
      for (int i = 0; i < this.getChildCount(); i++) {
         View child = this.getChildAt(i);
         if (child instanceof MaterialButton) {
            ((MaterialButton) child).setChecked(child == view);
         }
      }
      this.checkedId = id;
   }

   public void addOnButtonCheckedListener(OnButtonCheckedListener listener) {
      this.onButtonCheckedListeners.add(listener);
   }

   public int getCheckedButtonId() {
      return this.checkedId;
   }

   private void tap(int id) {
      int oldId = this.checkedId;
      // Tapping the checked button leaves it checked, whereas in the library it unchecks unless a
      // selection is required.
      if (oldId == id) {
         return;
      }
      this.check(id);
      for (OnButtonCheckedListener listener : new ArrayList<>(this.onButtonCheckedListeners)) {
         if (oldId != View.NO_ID) {
            listener.onButtonChecked(this, oldId, false);
         }
         listener.onButtonChecked(this, id, true);
      }
   }
}
