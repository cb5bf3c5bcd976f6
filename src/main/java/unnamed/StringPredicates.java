package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string tests, for Java callers. */
public final class StringPredicates {

    private StringPredicates() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
