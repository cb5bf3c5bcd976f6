package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Makes lists from arrays.
 */
public final class ListOf {
   private ListOf() {
   }

   /**
    * A fixed-size list view of the array.
    */
   public static List fromArray(Object[] items) {
      return Arrays.asList(items);
   }
}
