/*
 * Holds a result that can be set only once. setResult stores the value and marks the task complete
 * under the lock, then drains the queue of waiting listeners and gives each one a dispatch to run.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.LinkedBlockingQueue;

/** The pending result of a location request. */
public final class LocationTask {
   public final Object lock = new Object();
   public final LinkedBlockingQueue<ListenerEntry> pendingListeners = new LinkedBlockingQueue<>();
   public boolean complete;
   public Object result;

   public void setResult(Object value) {
      synchronized (this.lock) {
         // A second call throws, so the stored result never changes after completion.
         if (this.complete) {
            throw new IllegalStateException("Task is already complete");
         }
         this.result = value;
         this.complete = true;
      }
      ListenerEntry entry;
      // Listeners are drained after the lock is released, so their executors run without holding
      // it. Because poll removes each entry, every queued listener is dispatched only once.
      while ((entry = this.pendingListeners.poll()) != null) {
         entry.execute(new ListenerDispatch(entry, this, (byte) 1));
      }
   }

   public static void attachToActivity(Activity activity, ListenerEntry entry) {
      entry.owner = activity;
   }
}
