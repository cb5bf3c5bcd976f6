package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/** A running coroutine job that can be cancelled. */
public final class CancellableJob {
   public final Job job;

   public CancellableJob(Job job) {
      this.job = job;
   }

   public void cancel(CancellationException cause) {
      this.job.cancel(cause);
   }
}
