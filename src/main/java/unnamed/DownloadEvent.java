package unnamed;

/** State of the update download. */
public abstract class DownloadEvent {

    public DownloadEvent() {
    }
}
