package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread executor state: the handler that posts to the main looper, created once under
 * {@link #lock} by its user.
 */
public final class DefaultExecutor {
    public final Object lock = new Object();
    public volatile Handler mainHandler;

    /** An asynchronous handler (not held back by sync barriers) where the API has one. */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        return new Handler(looper);
    }
}
