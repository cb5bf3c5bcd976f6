/*
 * Holds one search hit: a name, an address and a latitude and longitude, all final and set only by
 * the constructor.
 */
package unnamed;

/** One place found by a search. */
public final class GeocodingResult {
    public final String name;
    public final String address;
    public final double latitude;
    public final double longitude;

    public GeocodingResult(String name, String address, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
