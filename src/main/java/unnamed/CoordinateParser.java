/*
 * Turns "lat, lon" text into a ValuePair and returns null for null text or for text that does not
 * match the activity's coordinate pattern.
 */
package unnamed;

/** Parsing of "lat, lon" text typed by the user. */
public final class CoordinateParser {

    private CoordinateParser() {
    }

    public static ValuePair parseCoordinates(String text) {
        if (text == null || !MainActivityBase.coordinatePattern.matches(text)) {
            return null;
        }
        // Splits at the first comma, so "48.85, 2.35" gives 48.85 and 2.35 after trimming.
        int comma = text.indexOf(',');
        double latitude = Double.parseDouble(text.substring(0, comma).trim());
        double longitude = Double.parseDouble(text.substring(comma + 1).trim());
        return new ValuePair(latitude, longitude);
    }
}
