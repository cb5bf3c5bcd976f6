/*
 * When run, marks the activity initialized and, if an update is pending, starts it through the map
 * screen, which assumes the activity is a MapActivity.
 */
package unnamed;

import io.github.syedtahseen.geohook.ui.MapActivity;

/** Work posted to the map screen's root, picked by kind. */
public final class ActivityRunnable implements Runnable {
   public final MainActivityBase activity;
   public final byte kind;

   public ActivityRunnable(MainActivityBase activity, byte kind) {
      this.activity = activity;
      this.kind = kind;
   }

   @Override
   public final void run() {
      activity.initialized = true;
      if (activity.pendingUpdate) {
         ((MapActivity) activity).startUpdate();
      }
   }
}
