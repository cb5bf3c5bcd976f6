package unnamed;

/**
 * State of the update download: idle, in progress, finished or failed (the subclasses).
 */
public abstract class DownloadEvent {

    public DownloadEvent() {
    }
}
