/*
 * Lazily creates a single process-wide holder whose DefaultExecutor is made once together with it.
 */
package unnamed;

/** Process-wide holder of the executor that runs tasks on the main thread. */
public final class MainTaskExecutor {
    private static volatile MainTaskExecutor instance;

    public final DefaultExecutor delegate = new DefaultExecutor();

    private MainTaskExecutor() {
    }

    public static MainTaskExecutor getInstance() {
        // Double-checked locking: the volatile read skips the lock once the instance exists, and
        // the second read inside the lock stops two threads that both saw null from each building
        // one.
        MainTaskExecutor result = instance;
        if (result == null) {
            synchronized (MainTaskExecutor.class) {
                result = instance;
                if (result == null) {
                    result = new MainTaskExecutor();
                    instance = result;
                }
            }
        }
        return result;
    }
}
