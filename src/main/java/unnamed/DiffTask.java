/*
 * Builds a longest-common-subsequence table over item identity and walks it from the front into
 * merged insert, remove and change ranges. On the main thread it swaps in the new list and its
 * unmodifiable view, then replays those ranges on the differ's update callback. The generation
 * passed in is compared there with the differ's current one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Diffs an old and a new list off the main thread, then on the main thread puts the new list in place and sends the updates, unless a newer list was submitted meanwhile. */
public final class DiffTask implements Runnable {
   private static final int INSERT = 0;
   private static final int REMOVE = 1;
   private static final int CHANGE = 2;

   public final ListDiffer differ;
   public final List oldList;
   public final List newList;
   public final int generation;

   public DiffTask(ListDiffer differ, List oldList, List newList, int generation) {
      this.differ = differ;
      this.oldList = oldList;
      this.newList = newList;
      this.generation = generation;
   }

   @Override
   public void run() {
      final List<int[]> updates = diff(this.oldList, this.newList);
      this.differ.config.mainThreadExecutor.execute(() -> {
         ListDiffer differ = this.differ;
         // A different generation means a newer list was submitted, so this whole result is
         // dropped.
         if (differ.generation != this.generation) {
            return;
         }
         differ.list = this.newList;
         differ.readOnlyList = Collections.unmodifiableList(this.newList);
         DispatchCallback callback = differ.updateCallback;
         for (int[] update : updates) {
            switch (update[0]) {
               case INSERT:
                  callback.onInserted(update[1], update[2]);
                  break;
               case REMOVE:
                  callback.onRemoved(update[1], update[2]);
                  break;
               default:
                  callback.onChanged(update[1], update[2], null);
                  break;
            }
         }
         differ.onListChanged();
      });
   }

   private static List<int[]> diff(List oldList, List newList) {
      int n = oldList.size();
      int m = newList.size();
      // common[i][j] is the common-subsequence length of old[i..] and new[j..], and the extra row
      // and column stay 0; time and memory grow as n times m.
      int[][] common = new int[n + 1][m + 1];
      for (int i = n - 1; i >= 0; i--) {
         for (int j = m - 1; j >= 0; j--) {
            common[i][j] = sameItem(oldList.get(i), newList.get(j))
                  ? common[i + 1][j + 1] + 1
                  : Math.max(common[i + 1][j], common[i][j + 1]);
         }
      }
      List<int[]> updates = new ArrayList<>();
      int i = 0;
      int j = 0;
      int position = 0;
      while (i < n || j < m) {
         // position is the index in the list as rewritten so far. For example, old [A,B] and new
         // [A,C,B] keep A, insert at 1 and keep B.
         if (i < n && j < m && sameItem(oldList.get(i), newList.get(j))) {
            if (!Objects.equals(oldList.get(i), newList.get(j))) {
               add(updates, CHANGE, position);
            }
            i++;
            j++;
            position++;
         } else if (j < m && (i == n || common[i][j + 1] >= common[i + 1][j])) {
            add(updates, INSERT, position);
            j++;
            position++;
         } else {
            // Removals leave position unchanged, since later items slide into it.
            add(updates, REMOVE, position);
            i++;
         }
      }
      return updates;
   }

   private static void add(List<int[]> updates, int type, int position) {
      if (!updates.isEmpty()) {
         int[] last = updates.get(updates.size() - 1);
         // Removals merge when they share a position, and inserts and changes merge when
         // contiguous; for example, inserts at 2 and then 3 become {INSERT, 2, 2}.
         boolean follows = type == REMOVE ? last[1] == position : last[1] + last[2] == position;
         if (last[0] == type && follows) {
            last[2]++;
            return;
         }
      }
      updates.add(new int[]{type, position, 1});
   }

   private static boolean sameItem(Object a, Object b) {
      if (a instanceof FavoriteLocation && b instanceof FavoriteLocation) {
         Long idA = ((FavoriteLocation) a).id;
         Long idB = ((FavoriteLocation) b).id;
         // Locations with ids match by id alone, so an edited location is one change instead of a
         // remove and an insert; two null ids fall back to equals.
         if (idA != null || idB != null) {
            return Objects.equals(idA, idB);
         }
      }
      return Objects.equals(a, b);
   }
}
