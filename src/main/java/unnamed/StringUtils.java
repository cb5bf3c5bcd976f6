package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's string helpers, for Java callers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** True when the text is empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * Index of the first occurrence of {@code other} at or after {@code startIndex}, or -1; case
     * matters. When {@code defaults} has the bit of value 2 set, startIndex was not given and the
     * search starts at 0.
     */
    public static int indexOf(CharSequence text, String other, int startIndex, int defaults) {
        int from = (defaults & 2) != 0 ? 0 : startIndex;
        return StringsKt.indexOf(text, other, from, false);
    }

    /** Every {@code oldChar} replaced by {@code newChar}; case matters. */
    public static String replace(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    /** The text without {@code prefix} when it starts with it, else the text unchanged. */
    public static String removePrefix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }
}
