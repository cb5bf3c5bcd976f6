/*
 * Returns, by kind, the activity's view model (0), store (1) or default extras (2), each fetched
 * when create is called. Any other kind throws IllegalStateException.
 */
package unnamed;

import io.github.syedtahseen.geohook.ui.MapActivity;

/** Gives the view-model lazy its parts from the activity. */
public final class ActivityProducer implements ValueSupplier {
   public final MapActivity activity;
   public final byte kind;

   public ActivityProducer(MapActivity activity, byte kind) {
      this.activity = activity;
      this.kind = kind;
   }

   @Override
   public Object create() {
      switch (this.kind) {
         case 0:
            return this.activity.createViewModel();
         case 1:
            return this.activity.getStore();
         case 2:
            return this.activity.getDefaultExtras();
         default:
            throw new IllegalStateException("Unknown producer " + this.kind);
      }
   }
}
