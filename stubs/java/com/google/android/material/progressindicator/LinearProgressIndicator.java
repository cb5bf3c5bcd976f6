/** Stand-in for the Material Components bar indicator (com.google.android.material.progressindicator.LinearProgressIndicator), which cannot be had in this build. */
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal ProgressBar from 0 to 100. */
public class LinearProgressIndicator extends ProgressBar {

   public LinearProgressIndicator(Context context) {
      this(context, null);
   }

   public LinearProgressIndicator(Context context, AttributeSet attrs) {
      super(context, attrs, android.R.attr.progressBarStyleHorizontal);
      this.setMax(100);
   }
}
