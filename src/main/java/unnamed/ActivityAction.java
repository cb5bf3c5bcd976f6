/*
 * Single Function1 class whose kind picks one of four map-screen callbacks. Kind 0 sets the
 * settings title to the active or inactive status text, depending on whether value is Boolean
 * true. Kind 1 applies a favorite as the route, and kind 2 opens its edit dialog. Any other kind
 * toasts whether a favorite save worked.
 */
package unnamed;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The map screen's one-argument actions, picked by kind. */
public final class ActivityAction implements Function1<Object, Unit> {
   public final MainActivityBase activity;
   public final byte kind;

   public ActivityAction(MainActivityBase activity, byte kind) {
      this.activity = activity;
      this.kind = kind;
   }

   @Override
   public final Unit invoke(Object value) {
      switch (kind) {
         case 0: {
            TextView status = activity.findViewById(R.id.settings_title);
            status.setText(Boolean.TRUE.equals(value) ? R.string.xposed_active : R.string.xposed_inactive);
            break;
         }
         case 1:
            activity.applyRoute((FavoriteLocation) value);
            break;
         case 2:
            activity.showEditDialog((FavoriteLocation) value);
            break;
         default:
            // A value of -1 means failure; any other number counts as success.
            boolean failed = ((Number) value).longValue() == -1L;
            AppUtils.showToast(activity, activity.getString(failed ? R.string.favorite_save_failed : R.string.favorite_saved));
            break;
      }
      return Unit.INSTANCE;
   }
}
