package unnamed;

import java.util.Locale;

/**
 * Formatting of coordinates for display and for the text fields.
 */
public final class Flows {

    private Flows() {
    }

    /** Six decimals with a dot, e.g. "40.712800, -74.006000". */
    public static String formatCoordinates(double latitude, double longitude) {
        return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
    }
}
