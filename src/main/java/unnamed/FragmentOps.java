/*
 * Collects add, replace and remove steps, then commitInternal replays them into one framework
 * FragmentTransaction begun from the registry's manager, empties the list, and commits at once or
 * queued, with or without state loss allowed.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/** A fragment transaction being built. */
public final class FragmentOps {
   public final FragmentRegistry registry;
   /**
    * Each entry holds container id, fragment, tag and operation code, in that order.
    */
   private final List<Object[]> ops = new ArrayList<>();

   public FragmentOps(FragmentRegistry registry) {
      this.registry = registry;
   }

   public void addOperation(int containerId, Fragment fragment, String tag, int op) {
      this.ops.add(new Object[]{containerId, fragment, tag, op});
   }

   public int commitInternal(boolean allowStateLoss, boolean now) {
      FragmentTransaction transaction = this.registry.manager().beginTransaction();
      for (Object[] op : this.ops) {
         int containerId = (Integer) op[0];
         Fragment fragment = (Fragment) op[1];
         String tag = (String) op[2];
         // Codes: 1 add, 2 replace, 3 remove, which ignores container and tag. An unknown code
         // throws before the list is cleared, so the steps stay queued.
         switch ((Integer) op[3]) {
            case 1:
               transaction.add(containerId, fragment, tag);
               break;
            case 2:
               transaction.replace(containerId, fragment, tag);
               break;
            case 3:
               transaction.remove(fragment);
               break;
            default:
               throw new IllegalArgumentException("Unknown fragment operation " + op[3]);
         }
      }
      // Cleared before committing, so a later call never replays these steps.
      this.ops.clear();
      if (now) {
         if (allowStateLoss) {
            transaction.commitNowAllowingStateLoss();
         } else {
            transaction.commitNow();
         }
         // Immediate commits give no commit id, so -1 stands for them.
         return -1;
      }
      // commit returns a back-stack id, or a negative number when the transaction was not added to
      // the back stack.
      return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
   }
}
