package unnamed;

/** A place lookup that failed. */
public final class GeocodingFailure {
    public final String message;

    public GeocodingFailure(String message) {
        this.message = message;
    }
}
