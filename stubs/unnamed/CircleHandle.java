package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Play-services Circle of the renderer stand-in: keeps centre and radius. */
public class CircleHandle {
    public final Delegate delegate = new Delegate();
    private final String id;
    private volatile LatLng center;
    private volatile double radius;

    CircleHandle(GoogleMapHandle map, String id, CircleOptions options) {
        this.id = id;
        this.center = options.getCenter();
        this.radius = options.getRadius();
    }

    public final class Delegate {
        public void setCenter(LatLng value) throws RemoteException {
            center = value;
        }
    }

    public String getId() {
        return id;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }
}
