/** Stand-in for the Material Components button (com.google.android.material.button.MaterialButton), which cannot be had in this build. */
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;

/** A plain Button with a checked state that shows as a tinted, selected background. */
public class MaterialButton extends Button {
   private static final int CHECKED_TINT = 0xFF9EC5F0;

   private boolean checked;

   public MaterialButton(Context context) {
      this(context, null);
   }

   public MaterialButton(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void setChecked(boolean checked) {
      this.checked = checked;
      this.setSelected(checked);
      this.setBackgroundTintList(checked ? ColorStateList.valueOf(CHECKED_TINT) : null);
   }

   public boolean isChecked() {
      return this.checked;
   }
}
