package unnamed;

/** Failing with a message (Kotlin's error()). */
public final class Failures {

    private Failures() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
