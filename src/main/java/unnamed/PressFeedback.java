/*
 * Shrinks a view to 95% of its size when a touch goes down and restores full size when the touch
 * goes up or is cancelled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Shrinks a view a little while it is pressed. */
public final class PressFeedback implements View.OnTouchListener {
   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      int action = event.getActionMasked();
      if (action == MotionEvent.ACTION_DOWN) {
         v.setScaleX(0.95F);
         v.setScaleY(0.95F);
      } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
         v.setScaleX(1.0F);
         v.setScaleY(1.0F);
      }
      // Returning false leaves the event unconsumed, so the view's own press and click handling
      // still runs.
      return false;
   }
}
