/*
 * Tests text against one precompiled pattern with a full match; null returns false.
 */
package unnamed;

import java.util.regex.Pattern;

/** Checks whether text is a number that Double.parseDouble accepts, without parsing it. */
public final class FloatParsing {
    /**
     * Accepts NaN, Infinity, decimals with optional exponent and hex with a required p exponent,
     * each with optional sign and f/d suffix, amid control or space characters. Example: " -.5f "
     * matches, "0x1.8" does not.
     */
    private static final Pattern DOUBLE = Pattern.compile(
            "[\\x00-\\x20]*[+-]?"
                    + "(NaN|Infinity"
                    + "|(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?[fFdD]?"
                    + "|0[xX](\\p{XDigit}+\\.?|\\p{XDigit}*\\.\\p{XDigit}+)[pP][+-]?\\d+[fFdD]?)"
                    + "[\\x00-\\x20]*");

    private FloatParsing() {
    }

    public static boolean matchesDouble(String text) {
        return text != null && DOUBLE.matcher(text).matches();
    }
}
