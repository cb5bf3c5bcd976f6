package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string helpers, for Java callers. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static int indexOf(CharSequence text, String other, int startIndex, int defaults) {
        int from = (defaults & 2) != 0 ? 0 : startIndex;
        return StringsKt.indexOf(text, other, from, false);
    }

    public static String replace(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    public static String removePrefix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }
}
