/*
 * Holds the activity and fetches its framework FragmentManager on every manager() call;
 * FragmentOps begins its transactions there.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;

/** Wraps the activity's framework fragment manager. */
public final class FragmentRegistry {
   public final Activity activity;

   public FragmentRegistry(Activity activity) {
      this.activity = activity;
   }

   public FragmentManager manager() {
      return this.activity.getFragmentManager();
   }
}
