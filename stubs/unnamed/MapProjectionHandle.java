package unnamed;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for the Play-services Projection: Web-Mercator with a world of 256·2^zoom px, the
 * camera target at the centre of the map view's padded area (bearing and tilt are not applied).
 */
public class MapProjectionHandle {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double centerX;
    private final double centerY;

    MapProjectionHandle(GoogleMapHandle map, CameraPosition camera) {
        this.camera = camera;
        this.width = map.getWidth();
        this.height = map.getHeight();
        int[] p = map.getPadding();
        this.centerX = p[0] + (width - p[0] - p[2]) / 2.0;
        this.centerY = p[1] + (height - p[1] - p[3]) / 2.0;
    }

    static double worldSize(double zoom) {
        return 256.0 * Math.pow(2.0, zoom);
    }

    static double worldX(double longitude, double world) {
        return (longitude + 180.0) / 360.0 * world;
    }

    static double worldY(double latitude, double world) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    static LatLng fromWorld(double x, double y, double world) {
        double lng = x / world * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / world;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng location) {
        double world = worldSize(camera.zoom);
        double dx = worldX(location.longitude, world) - worldX(camera.target.longitude, world);
        // the shorter way round the antimeridian
        if (dx > world / 2) dx -= world;
        if (dx < -world / 2) dx += world;
        double dy = worldY(location.latitude, world) - worldY(camera.target.latitude, world);
        return new Point((int) Math.round(centerX + dx), (int) Math.round(centerY + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double world = worldSize(camera.zoom);
        double x = worldX(camera.target.longitude, world) + (point.x - centerX);
        double y = worldY(camera.target.latitude, world) + (point.y - centerY);
        x = ((x % world) + world) % world;
        y = Math.max(0, Math.min(world, y));
        return fromWorld(x, y, world);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLngBounds bounds = LatLngBounds.builder().include(nearLeft).include(nearRight)
                .include(farLeft).include(farRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
