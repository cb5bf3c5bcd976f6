package unnamed;

/** The shared empty frame binding given to each new location client. */
public final class ResultUtils {
    public static FrameBinding frame = new FrameBinding(null, (byte) 0);

    private ResultUtils() {
    }
}
