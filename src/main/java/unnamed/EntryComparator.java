/*
 * Compares saved places by the order chosen in kind: 0 by id ascending, 1 by name ignoring case, 2
 * by id descending. In each order, an entry whose key is null sorts after all entries that have
 * one.
 */
package unnamed;

import java.util.Comparator;

/** Orders saved places. */
public final class EntryComparator implements Comparator<FavoriteLocation> {
   public final byte kind;

   public EntryComparator(byte kind) {
      this.kind = kind;
   }

   @Override
   public int compare(FavoriteLocation a, FavoriteLocation b) {
      switch (this.kind) {
         case 0:
            return nullsLast(a.id, b.id, Long::compare);
         case 1:
            return nullsLast(a.name, b.name, String.CASE_INSENSITIVE_ORDER);
         case 2:
            // Swapping the arguments reverses the id order, while nullsLast still puts null ids at
            // the end.
            return nullsLast(a.id, b.id, (x, y) -> Long.compare(y, x));
         default:
            throw new IllegalStateException("Unknown order " + this.kind);
      }
   }

   /**
    * Example: a.id null and b.id 5 returns 1, so a comes after b.
    */
   private static <T> int nullsLast(T a, T b, Comparator<? super T> order) {
      if (a == null) {
         return b == null ? 0 : 1;
      }
      if (b == null) {
         return -1;
      }
      return order.compare(a, b);
   }
}
