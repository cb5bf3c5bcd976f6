/*
 * Holds a list adapter's item list: readOnlyList, which the adapter reads for counts and items,
 * the update callback that forwards changes to the adapter, and a config pairing a shared
 * background pool with the main-thread executor.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Holds a list adapter's current list and turns list changes into item updates. */
public final class ListDiffer {
   /**
    * Static, so every differ shares two threads; daemon threads do not keep the process alive on
    * their own.
    */
   private static final ExecutorService SHARED_BACKGROUND = Executors.newFixedThreadPool(2, runnable -> {
      Thread thread = new Thread(runnable, "list-differ");
      thread.setDaemon(true);
      return thread;
   });

   public final DispatchCallback updateCallback;
   public final Config config;
   public int generation;
   public List list;
   /**
    * Starts empty, so the adapter reports zero items until a list is set.
    */
   public List readOnlyList = Collections.emptyList();

   public ListDiffer(DispatchCallback updateCallback) {
      this.updateCallback = updateCallback;
      this.config = new Config(SHARED_BACKGROUND, TaskThreads.main);
   }

   public void onListChanged() {
   }

   public static final class Config {
      public final Object backgroundExecutor;
      public final MainExecutor mainThreadExecutor;

      public Config(ExecutorService backgroundExecutor, MainExecutor mainThreadExecutor) {
         this.backgroundExecutor = backgroundExecutor;
         this.mainThreadExecutor = mainThreadExecutor;
      }
   }
}
