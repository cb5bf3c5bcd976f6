/*
 * Context-available callback for the map activity; only kind 1 does anything, and it sets the
 * activity's injected flag the first time it runs.
 */
package unnamed;

import android.content.Context;

import io.github.syedtahseen.geohook.ui.MapActivity;

/** Runs when the activity's context is ready, before its onCreate. */
public final class ContextListener {
   public final MapActivity activity;
   public final byte kind;

   public ContextListener(MapActivity activity, byte kind) {
      this.activity = activity;
      this.kind = kind;
   }

   public void onContextAvailable(Context context) {
      if (this.kind == 1) {
         MapActivity activity = this.activity;
         if (!activity.injected) {
            activity.injected = true;
         }
      }
   }
}
