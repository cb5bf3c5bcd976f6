/*
 * Keeps back callbacks and their owners in two parallel lists and offers each press to the most
 * recently added callbacks first, stopping at the first enabled one.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Back-press callbacks. */
public final class BackDispatcher {
   private final List<BackCallback> callbacks = new ArrayList<>();
   private final List<Object> owners = new ArrayList<>();

   public void addCallback(BackCallback callback, Object owner) {
      this.callbacks.add(callback);
      this.owners.add(owner);
   }

   public boolean onBackPressed() {
      // Walks backwards so later registrations win; entries whose owner is a destroyed activity
      // are skipped but stay in the lists.
      for (int i = this.callbacks.size() - 1; i >= 0; i--) {
         Object owner = this.owners.get(i);
         if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
            continue;
         }
         BackCallback callback = this.callbacks.get(i);
         if (callback.isEnabled()) {
            callback.handleOnBackPressed();
            return true;
         }
      }
      return false;
   }
}
