package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread, always posted to its looper. */
public final class MainExecutor implements Executor {
   @Override
   public void execute(Runnable command) {
      new Handler(Looper.getMainLooper()).post(command);
   }
}
