/*
 * Static helpers for views and runtime permissions. showView fades a hidden view in over 150 ms
 * and runs the end action when the fade finishes. A view that is already visible is set to full
 * alpha and runs its end action at once. hideView cancels any animation, restores full alpha and
 * hides the view immediately.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** View and permission helpers. */
public final class UiUtils {
   private UiUtils() {
   }

   public static void hideView(int mask, View view, boolean flag) {
      view.animate().cancel();
      view.setAlpha(1f);
      view.setVisibility(View.GONE);
   }

   public static void showView(View view, boolean flag, Runnable endAction, int mask) {
      boolean wasShown = view.getVisibility() == View.VISIBLE;
      view.animate().cancel();
      view.setVisibility(View.VISIBLE);
      if (wasShown) {
         view.setAlpha(1f);
         if (endAction != null) {
            endAction.run();
         }
         return;
      }
      view.setAlpha(0f);
      view.animate().alpha(1f).setDuration(150L).withEndAction(endAction);
   }

   /**
    * The holder must be a ComponentHolder; its state is cast to the requested type.
    */
   public static Object entryPoint(Class<?> type, Object holder) {
      return type.cast(((ComponentHolder) holder).getState());
   }

   public static int checkPermission(Context context, String permission) {
      return context.checkSelfPermission(permission);
   }

   public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
      activity.requestPermissions(permissions, requestCode);
   }
}
