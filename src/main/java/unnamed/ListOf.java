package unnamed;

import java.util.Arrays;
import java.util.List;

/** Makes lists from arrays. */
public final class ListOf {
   private ListOf() {
   }

   public static List fromArray(Object[] items) {
      return Arrays.asList(items);
   }
}
