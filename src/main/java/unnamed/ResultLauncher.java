/*
 * Registers itself with the activity when built. It starts an intent with its request code, and on
 * an OK result passes the returned Uri to the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.function.Consumer;

/** Starts an activity for a result and hands the returned Uri to its callback. */
public final class ResultLauncher {
   public final CompatActivity activity;
   public final int requestCode;
   public final Consumer<Uri> onResult;

   public ResultLauncher(CompatActivity activity, int requestCode, Consumer<Uri> onResult) {
      this.activity = activity;
      this.requestCode = requestCode;
      this.onResult = onResult;
      activity.registerLauncher(this);
   }

   public void launch(Intent intent) {
      // The request code is what tells this launcher's result apart from others started by the
      // same activity.
      this.activity.startActivityForResult(intent, this.requestCode);
   }

   public void onActivityResult(int resultCode, Intent data) {
      // Cancelled or other result codes are dropped without calling the callback. An OK result
      // that carries no data passes null.
      if (resultCode == Activity.RESULT_OK) {
         this.onResult.accept(data != null ? data.getData() : null);
      }
   }
}
