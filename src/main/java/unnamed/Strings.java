/*
 * findChildView runs findViewById on each direct child of a ViewGroup and returns the first match.
 * The root itself is never checked, and a non-group root or no match returns null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** View lookup for bindings. */
public final class Strings {
   private Strings() {
   }

   public static View findChildView(View root, int id) {
      if (!(root instanceof ViewGroup)) {
         return null;
      }
      ViewGroup group = (ViewGroup) root;
      int count = group.getChildCount();
      for (int i = 0; i < count; i++) {
         View found = group.getChildAt(i).findViewById(id);
         if (found != null) {
            return found;
         }
      }
      return null;
   }
}
