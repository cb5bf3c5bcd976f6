package unnamed;

import java.util.regex.Pattern;

/**
 * Checks whether text is a number that Double.parseDouble accepts, without parsing it.
 */
public final class FloatParsing {
    // Optional control/space padding and sign; then NaN, Infinity, a decimal number with an
    // optional exponent, or a hexadecimal number with its binary exponent; then an optional
    // f/F/d/D suffix.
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
