package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookup for bindings.
 */
public final class Strings {
   private Strings() {
   }

   /**
    * Finds the view with the id below root (not root itself): null unless root is a ViewGroup,
    * else the first match found under one of its direct children.
    */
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
