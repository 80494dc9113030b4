package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Play-services Polyline of the renderer stand-in: keeps points and flags. */
public class PolylineHandle {
    public final Delegate delegate = new Delegate();
    private final GoogleMapHandle map;
    private final String id;
    private volatile List<LatLng> points;
    private volatile boolean visible;
    private volatile int color;
    private volatile float width;
    private volatile float zIndex;

    PolylineHandle(GoogleMapHandle map, String id, PolylineOptions options) {
        this.map = map;
        this.id = id;
        this.points = new ArrayList<>(options.getPoints());
        this.visible = options.isVisible();
        this.color = options.getColor();
        this.width = options.getWidth();
        this.zIndex = options.getZIndex();
    }

    public final class Delegate {
        public void setPoints(List<LatLng> value) throws RemoteException {
            points = new ArrayList<>(value);
        }
    }

    public String getId() {
        return id;
    }

    /** A copy, as the renderer returns. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void remove() {
        map.polylines.remove(this);
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setColor(int value) {
        color = value;
    }

    public int getColor() {
        return color;
    }

    public void setWidth(float value) {
        width = value;
    }

    public float getWidth() {
        return width;
    }

    public void setZIndex(float value) {
        zIndex = value;
    }

    public float getZIndex() {
        return zIndex;
    }
}
