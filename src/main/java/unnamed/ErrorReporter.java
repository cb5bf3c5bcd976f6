package unnamed;

import android.util.Log;

/** Logs errors the app can only report, such as a layout missing a view. */
public final class ErrorReporter {
   private ErrorReporter() {
   }

   public static void report(String message) {
      Log.e("ErrorReporter", message);
   }
}
