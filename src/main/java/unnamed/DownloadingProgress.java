/*
 * An immutable download event that carries a progress number, with value equality, so two events
 * with the same progress compare equal.
 */
package unnamed;

public final class DownloadingProgress extends DownloadEvent {
   public final int progress;

   public DownloadingProgress(int progress) {
      this.progress = progress;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DownloadingProgress)) {
         return false;
      } else {
         DownloadingProgress that = (DownloadingProgress)other;
         return this.progress == that.progress;
      }
   }

   @Override
   public final int hashCode() {
      // The progress value itself serves as the hash, which stays consistent with equals comparing
      // only progress.
      return this.progress;
   }

   @Override
   public final String toString() {
      return "Downloading(progress=" + this.progress + ")";
   }
}
