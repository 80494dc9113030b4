package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/** Stand-in for the Play-services Marker of the renderer stand-in: keeps the options' state. */
public class MapMarker {
    public final Delegate delegate = new Delegate();
    private final GoogleMapHandle map;
    private final String id;
    private volatile LatLng position;
    private volatile String title;
    private volatile String snippet;
    private volatile boolean visible;
    private volatile boolean flat;
    private volatile float rotation;
    private volatile boolean infoWindowShown;
    private volatile Object tag;

    MapMarker(GoogleMapHandle map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.visible = options.isVisible();
        this.flat = options.isFlat();
        this.rotation = options.getRotation();
    }

    public final class Delegate {
        public void setFlat(boolean value) throws RemoteException {
            flat = value;
        }

        public void setRotation(float value) throws RemoteException {
            rotation = value;
        }

        public void setTitle(String value) throws RemoteException {
            title = value;
        }
    }

    public String getId() {
        return id;
    }

    public void remove() {
        infoWindowShown = false;
        map.markers.remove(this);
    }

    public boolean isRemoved() {
        return !map.markers.contains(this);
    }

    public void setVisible(boolean value) {
        visible = value;
        if (!value) infoWindowShown = false;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The renderer shows one info window at a time. */
    public void showInfoWindow() {
        for (MapMarker other : map.markers) other.infoWindowShown = false;
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng value) {
        position = value;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isFlat() {
        return flat;
    }

    public float getRotation() {
        return rotation;
    }

    public Object getTag() {
        return tag;
    }
}
