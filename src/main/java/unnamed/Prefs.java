/*
 * Keeps the application context given to init and opens the app's private settings file, named
 * after the package, from it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings file ("<package>_preferences"). */
public final class Prefs {
   private static volatile Context appContext;

   private Prefs() {
   }

   public static void init(Context context) {
      Context app = context.getApplicationContext();
      // Falls back to the given context when it returns no application context.
      appContext = app != null ? app : context;
   }

   public static SharedPreferences preferences() {
      Context context = appContext;
      // preferences throws until init has been called at least once.
      if (context == null) {
         throw new IllegalStateException("Prefs.init has not been called");
      }
      return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
   }
}
