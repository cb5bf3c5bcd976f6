package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** List helpers. */
public final class CollectionOps {
   private CollectionOps() {
   }

   @SuppressWarnings({"unchecked", "rawtypes"})
   public static List sortedWith(List list, Comparator comparator) {
      List sorted = new ArrayList(list);
      sorted.sort(comparator);
      return sorted;
   }
}
