/*
 * A row action called with one saved place. invoke ignores kind and always deletes the given entry
 * through the activity's MainViewModel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A saved-place row's actions, picked by kind. */
public final class EntryAction implements Function1<Object, Unit> {
   public final MainActivityBase activity;
   public final byte kind;

   public EntryAction(MainActivityBase activity, byte kind) {
      this.activity = activity;
      this.kind = kind;
   }

   @Override
   public final Unit invoke(Object entry) {
      // The cast throws ClassCastException if the argument is not a FavoriteLocation.
      activity.getMainViewModel().deleteFavorite((FavoriteLocation) entry);
      return Unit.INSTANCE;
   }
}
