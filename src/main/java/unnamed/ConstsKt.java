package unnamed;

/**
 * Parsing of "lat, lon" text typed by the user.
 */
public final class ConstsKt {

    private ConstsKt() {
    }

    /**
     * Returns (latitude, longitude) as Doubles when the whole text has the coordinate form, e.g.
     * "40.7, -74.0"; otherwise null. Ranges are not checked, so "999, 999" parses too.
     */
    public static ValuePair parseCoordinates(String text) {
        if (text == null || !MainActivityBase.coordinatePattern.matches(text)) {
            return null;
        }
        int comma = text.indexOf(',');
        double latitude = Double.parseDouble(text.substring(0, comma).trim());
        double longitude = Double.parseDouble(text.substring(comma + 1).trim());
        return new ValuePair(latitude, longitude);
    }
}
