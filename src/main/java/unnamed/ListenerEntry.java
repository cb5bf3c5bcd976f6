package unnamed;

import android.app.Activity;

import java.util.concurrent.Executor;

/** A success listener of a location task with the executor it runs on, and the activity it is tied to, if any. */
public final class ListenerEntry {
   public Executor executor;
   public ActivityEventListener listener;
   public Activity owner;

   public void execute(Runnable runnable) {
      this.executor.execute(runnable);
   }
}
