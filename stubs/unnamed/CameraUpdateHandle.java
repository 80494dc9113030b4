package unnamed;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for the Play-services CameraUpdate: its payload is either a whole camera or a bounds
 * to fit into a width × height area with a padding.
 */
public class CameraUpdateHandle {
    public final Update update;

    CameraUpdateHandle(Update update) {
        this.update = update;
    }

    public static CameraUpdateHandle toPosition(CameraPosition position) {
        return new CameraUpdateHandle(new Update(position, null, 0, 0, 0));
    }

    public static CameraUpdateHandle toBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdateHandle(new Update(null, bounds, width, height, padding));
    }

    public static final class Update {
        final CameraPosition position;
        final LatLngBounds bounds;
        final int width;
        final int height;
        final int padding;

        Update(CameraPosition position, LatLngBounds bounds, int width, int height, int padding) {
            this.position = position;
            this.bounds = bounds;
            this.width = width;
            this.height = height;
            this.padding = padding;
        }

        /** The camera this update leads to on the given map (bounds: centred, largest zoom that fits). */
        CameraPosition resolve(GoogleMapHandle map) {
            if (position != null) return position;
            int w = (width > 0 ? width : map.getWidth()) - 2 * padding;
            int h = (height > 0 ? height : map.getHeight()) - 2 * padding;
            double x1 = MapProjectionHandle.worldX(bounds.southwest.longitude, 1);
            double x2 = MapProjectionHandle.worldX(bounds.northeast.longitude, 1);
            double spanX = x2 >= x1 ? x2 - x1 : x2 + 1 - x1;
            double y1 = MapProjectionHandle.worldY(bounds.northeast.latitude, 1);
            double y2 = MapProjectionHandle.worldY(bounds.southwest.latitude, 1);
            double spanY = y2 - y1;
            double zoomX = spanX > 0 ? Math.log(Math.max(w, 1) / (256.0 * spanX)) / Math.log(2) : 21;
            double zoomY = spanY > 0 ? Math.log(Math.max(h, 1) / (256.0 * spanY)) / Math.log(2) : 21;
            float zoom = (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
            double cx = x1 + spanX / 2;
            if (cx > 1) cx -= 1;
            LatLng center = MapProjectionHandle.fromWorld(cx, (y1 + y2) / 2, 1);
            return new CameraPosition(center, zoom, 0.0f, 0.0f);
        }
    }
}
