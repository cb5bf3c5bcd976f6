package unnamed;

/** Shared executors for task listeners. */
public final class TaskThreads {
   public static final MainExecutor main = new MainExecutor();

   private TaskThreads() {
   }
}
