package unnamed;

import java.util.Locale;

/** Formatting of coordinates for display and for the text fields. */
public final class CoordinateFormat {

    private CoordinateFormat() {
    }

    public static String formatCoordinates(double latitude, double longitude) {
        return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
    }
}
