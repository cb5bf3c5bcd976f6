/*
 * Holds a lock and a main-thread handler, and makes asynchronous handlers from API 28 on, where
 * Handler.createAsync exists.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/** Main-thread executor state. */
public final class DefaultExecutor {
    public final Object lock = new Object();
    public volatile Handler mainHandler;

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(looper);
        }
        return new Handler(looper);
    }
}
