package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Play-services Polygon of the renderer stand-in: keeps points and flags. */
public class LayerToggle {
    public final Delegate delegate = new Delegate();
    private final GoogleMapHandle map;
    private final String id;
    private volatile List<LatLng> points;
    private volatile boolean visible;
    private final float zIndex;

    LayerToggle(GoogleMapHandle map, String id, PolygonOptions options) {
        this.map = map;
        this.id = id;
        this.points = new ArrayList<>(options.getPoints());
        this.visible = options.isVisible();
        this.zIndex = options.getZIndex();
    }

    public final class Delegate {
        public void setPoints(List<LatLng> value) throws RemoteException {
            points = new ArrayList<>(value);
        }

        public void remove() throws RemoteException {
            map.polygons.remove(LayerToggle.this);
        }
    }

    public String getId() {
        return id;
    }

    /** A copy, as the renderer returns. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getZIndex() {
        return zIndex;
    }
}
