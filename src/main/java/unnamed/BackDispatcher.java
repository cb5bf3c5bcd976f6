package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Back-press callbacks. The last added enabled callback whose owner is alive handles a press.
 */
public final class BackDispatcher {
   private final List<BackCallback> callbacks = new ArrayList<>();
   private final List<Object> owners = new ArrayList<>();

   public void addCallback(BackCallback callback, Object owner) {
      this.callbacks.add(callback);
      this.owners.add(owner);
   }

   /**
    * Returns true when a callback handled the press.
    */
   public boolean onBackPressed() {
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
