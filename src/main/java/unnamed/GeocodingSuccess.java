package unnamed;

/** A place lookup that found the place. */
public final class GeocodingSuccess {
    public final double latitude;
    public final double longitude;

    public GeocodingSuccess(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
