package unnamed;

import kotlin.ResultKt;

/** Coroutine result check, and the shared empty frame binding given to each new location client. */
public final class ResultUtils {
    public static FrameBinding frame = new FrameBinding(null, (byte) 0);

    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
