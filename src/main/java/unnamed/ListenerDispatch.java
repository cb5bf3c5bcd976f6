/*
 * Delivers a finished location task's result to one listener entry. Nothing happens if the entry's
 * activity is destroyed; otherwise only kind 1 is handled, reading the result under the task's
 * lock and passing it to onSuccess.
 */
package unnamed;

/** Hands a completed task's result to a listener. */
public final class ListenerDispatch implements Runnable {
   public final ListenerEntry entry;
   public final LocationTask task;
   public final byte kind;

   public ListenerDispatch(ListenerEntry entry, LocationTask task, byte kind) {
      this.entry = entry;
      this.task = task;
      this.kind = kind;
   }

   @Override
   public void run() {
      ListenerEntry entry = this.entry;
      // Checked before the kind, so a destroyed owner silently drops even an unknown kind.
      if (entry.owner != null && entry.owner.isDestroyed()) {
         return;
      }
      if (this.kind != 1) {
         throw new IllegalStateException("Unknown dispatch " + this.kind);
      }
      Object result;
      // Reading under the task's lock keeps this read consistent with code that holds the same
      // lock.
      synchronized (this.task.lock) {
         result = this.task.result;
      }
      entry.listener.onSuccess(result);
   }
}
