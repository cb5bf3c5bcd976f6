package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds a list adapter's current list and turns list changes into item updates. The first list is
 * inserted at once; later ones are diffed on a background thread by DiffTask. generation counts
 * submitted lists, so a late diff of an older list is dropped.
 */
public final class ListDiffer {
   private static final ExecutorService SHARED_BACKGROUND = Executors.newFixedThreadPool(2, runnable -> {
      Thread thread = new Thread(runnable, "list-differ");
      thread.setDaemon(true);
      return thread;
   });

   public final DispatchCallback updateCallback;
   public final Config config;
   public int generation;
   /** Null until the first list arrives. */
   public List list;
   public List readOnlyList = Collections.emptyList();

   public ListDiffer(DispatchCallback updateCallback) {
      this.updateCallback = updateCallback;
      this.config = new Config(SHARED_BACKGROUND, new MainExecutor());
   }

   /**
    * Called after a new list is in place; nothing else listens for it in this app.
    */
   public void onListChanged() {
   }

   /**
    * Where diffs run and where their results are applied.
    */
   public static final class Config {
      /** An ExecutorService. */
      public final Object backgroundExecutor;
      public final MainExecutor mainThreadExecutor;

      public Config(ExecutorService backgroundExecutor, MainExecutor mainThreadExecutor) {
         this.backgroundExecutor = backgroundExecutor;
         this.mainThreadExecutor = mainThreadExecutor;
      }
   }
}
