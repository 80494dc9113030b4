package unnamed;

/**
 * A latitude and longitude in degrees, as the area selector takes them.
 */
public final class GeoCoordinate {
    public final double latitude;
    public final double longitude;

    public GeoCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
