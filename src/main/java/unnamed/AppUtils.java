/*
 * Static helpers for a short toast, a connectivity check, Java access to an activity's lifecycle
 * scope, and coroutine contexts for database work.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/** Small app-wide helpers. */
public final class AppUtils {
   public static EdgeToEdgeBase edgeToEdgeImpl;

   private AppUtils() {
   }

   public static CoroutineScope lifecycleScope(CompatActivity activity) {
      return activity.lifecycleScope;
   }

   public static void showToast(Context context, String message) {
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
   }

   @SuppressWarnings("deprecation")
   public static boolean isNetworkAvailable(Context context) {
      // A missing connectivity service counts as offline; otherwise an active network must exist
      // and report itself connected.
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (manager == null) {
         return false;
      }
      NetworkInfo info = manager.getActiveNetworkInfo();
      return info != null && info.isConnected();
   }

   public static CoroutineContext databaseContext(FavoriteDatabase database, boolean inTransaction) {
      // Database work always runs on the IO dispatcher, and inTransaction adds a
      // TransactionElement to that context.
      return inTransaction ? Dispatchers.getIO().plus(new TransactionElement()) : Dispatchers.getIO();
   }
}
