package unnamed;

import android.os.Looper;

/**
 * Live data whose posted values are delivered on the main thread.
 */
public final class MainThreadLiveData extends ObservableData {
   /**
    * Only a call that finds no pending value posts a task. Later calls before it runs just replace
    * the pending value, so the newest one wins.
    */
   public final void setValueOnMainThread(Object value) {
      boolean postTask;
      synchronized (dataLock) {
         postTask = this.pendingData == ObservableData.NOT_SET;
         this.pendingData = value;
      }

      if (!postTask) {
         return;
      }

      MainTaskExecutor taskExecutor = MainTaskExecutor.getInstance();
      ValueRunnable task = this.postValueRunnable;
      DefaultExecutor delegate = taskExecutor.delegate;
      // The main-thread handler is created once, under the executor's lock.
      if (delegate.mainHandler == null) {
         Object monitor = delegate.lock;
         synchronized (monitor) {
            if (delegate.mainHandler == null) {
               delegate.mainHandler = DefaultExecutor.createHandler(Looper.getMainLooper());
            }
         }
      }

      delegate.mainHandler.post(task);
   }

   public MainThreadLiveData() {
   }

   public MainThreadLiveData(int initial) {
      super(initial);
   }
}
