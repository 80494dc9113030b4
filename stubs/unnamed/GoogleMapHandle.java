package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Play-services GoogleMap (the renderer cannot run here). Nothing is drawn: the
 * map keeps its markers, shapes, tile overlays, padding, style, type, flags and camera in memory,
 * applies camera moves at once and calls the camera listeners on the main thread as a renderer
 * would (move started, then idle). A run or test drives it with clickMap, longClickMap,
 * clickMarker, dragMarker and dragMap.
 */
public class GoogleMapHandle {
    public static final int REASON_GESTURE = 1;
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    public final Delegate delegate = new Delegate();
    final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettingsHandle uiSettings = new UiSettingsHandle();
    private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2.0f, 0.0f, 0.0f);
    private final int[] padding = new int[4];
    private int mapType = 1;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MapStyleOptions mapStyle;
    private InfoWindowAdapter infoWindowAdapter;
    private MarkerClickListener markerClickListener;
    private CameraChangeListener cameraIdleListener;
    private InfoWindowListener infoWindowListener;
    private MapCallback cameraMoveStartedListener;
    private MapSetupListener mapLoadedListener;
    private MapClickDelegate mapClickDelegate;
    private MapLongClickDelegate mapLongClickDelegate;
    final List<MapMarker> markers = new CopyOnWriteArrayList<>();
    final List<PolylineHandle> polylines = new CopyOnWriteArrayList<>();
    final List<LayerToggle> polygons = new CopyOnWriteArrayList<>();
    final List<CircleHandle> circles = new CopyOnWriteArrayList<>();
    final List<TileOverlayHandle> tileOverlays = new CopyOnWriteArrayList<>();
    private int nextId;

    public GoogleMapHandle(View view) {
        this.view = view;
    }

    /** The calls the code makes through the renderer interface. */
    public final class Delegate {
        public void moveCamera(CameraUpdateHandle.Update update) throws RemoteException {
            applyCamera(update, REASON_DEVELOPER_ANIMATION);
        }

        public void animateCamera(CameraUpdateHandle.Update update, int durationMs, GoogleMap.CancelableCallback callback) throws RemoteException {
            applyCamera(update, REASON_DEVELOPER_ANIMATION);
            if (callback != null) mainHandler.post(callback::onFinish);
        }

        public void setMarkerClickDelegate(MarkerClickDelegate d) throws RemoteException {
            infoWindowListener = d == null ? null : d.listener;
        }

        public void setCameraChangeDelegate(CameraChangeDelegate d) throws RemoteException {
            cameraMoveStartedListener = d == null ? null : d.listener;
        }

        public void setMapSetupDelegate(MapSetupDelegate d) throws RemoteException {
            mapLoadedListener = d == null ? null : d.listener;
            // a renderer reports "loaded" once the first frame with tiles is drawn
            if (mapLoadedListener != null) mainHandler.post(() -> {
                if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
            });
        }

        public void setMapClickDelegate(MapClickDelegate d) throws RemoteException {
            mapClickDelegate = d;
        }

        public void setMapLongClickDelegate(MapLongClickDelegate d) throws RemoteException {
            mapLongClickDelegate = d;
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public MapProjectionHandle getProjection() {
        return new MapProjectionHandle(this, camera);
    }

    public UiSettingsHandle getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public int[] getPadding() {
        return padding.clone();
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void setMarkerClickHandler(MarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setCameraChangeListener(CameraChangeListener listener) {
        cameraIdleListener = listener;
    }

    public MapMarker addMarker(MarkerOptions options) {
        MapMarker marker = new MapMarker(this, "m" + nextId(), options);
        markers.add(marker);
        return marker;
    }

    public PolylineHandle addPolyline(PolylineOptions options) {
        PolylineHandle line = new PolylineHandle(this, "pl" + nextId(), options);
        polylines.add(line);
        return line;
    }

    public LayerToggle addPolygon(PolygonOptions options) {
        LayerToggle polygon = new LayerToggle(this, "pg" + nextId(), options);
        polygons.add(polygon);
        return polygon;
    }

    public CircleHandle addCircle(CircleOptions options) {
        CircleHandle circle = new CircleHandle(this, "c" + nextId(), options);
        circles.add(circle);
        return circle;
    }

    public TileOverlayHandle addTileOverlay(TileOverlayOptions options) {
        TileOverlayHandle overlay = new TileOverlayHandle(this, "t" + nextId(), options);
        tileOverlays.add(overlay);
        overlay.refresh();
        return overlay;
    }

    private synchronized int nextId() {
        return nextId++;
    }

    public List<MapMarker> getMarkers() {
        return markers;
    }

    public List<PolylineHandle> getPolylines() {
        return polylines;
    }

    public List<LayerToggle> getPolygons() {
        return polygons;
    }

    public List<TileOverlayHandle> getTileOverlays() {
        return tileOverlays;
    }

    /** Width of the map view in px (a phone-sized default while the view is not laid out). */
    public int getWidth() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : 1080;
    }

    public int getHeight() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : 1920;
    }

    private void applyCamera(CameraUpdateHandle.Update update, int reason) {
        setCamera(update.resolve(this), reason);
    }

    /** Puts the camera at once, then reports move-started and idle on the main thread. */
    public void setCamera(CameraPosition position, final int reason) {
        camera = position;
        mainHandler.post(() -> {
            if (cameraMoveStartedListener != null) cameraMoveStartedListener.cancel();
        });
        mainHandler.post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
            for (TileOverlayHandle overlay : tileOverlays) overlay.refresh();
        });
    }

    /**
     * A tap on the map at a geographic point (no marker there), delivered to the listener in the
     * click slot (the code registers its MapLongClickListener2 there).
     */
    public void clickMap(LatLng point) {
        if (mapClickDelegate != null) mapClickDelegate.listener.onMapLongClick(point);
    }

    /** A tap on the map at a screen point of the map view. */
    public void clickMap(android.graphics.Point point) {
        clickMap(getProjection().fromScreenLocation(point));
    }

    /** A long press, delivered to the listener in the long-click slot (MapClickListener3). */
    public void longClickMap(LatLng point) {
        if (mapLongClickDelegate != null) mapLongClickDelegate.listener.onMapClick(point);
    }

    /** A long press at a screen point of the map view. */
    public void longClickMap(android.graphics.Point point) {
        longClickMap(getProjection().fromScreenLocation(point));
    }

    /**
     * A tap on a marker: the marker-click listener first; when it does not consume the tap, the
     * renderer's default shows the info window.
     */
    public boolean clickMarker(MapMarker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return true;
        marker.showInfoWindow();
        return false;
    }

    /**
     * A long press on a draggable marker and a drag to a new position: the marker-drag listener
     * hears the start, the move and the end under the app's names for them.
     */
    public void dragMarker(MapMarker marker, LatLng to) {
        if (infoWindowListener != null) infoWindowListener.onInfoWindowClick(marker);
        marker.setPosition(to);
        if (infoWindowListener != null) infoWindowListener.onMarkerDragStart(marker);
        if (infoWindowListener != null) infoWindowListener.onMarkerClick(marker);
    }

    /** A one-finger pan by (dx, dy) px: the content follows the finger. */
    public void dragMap(int dx, int dy) {
        MapProjectionHandle p = getProjection();
        android.graphics.Point c = p.toScreenLocation(camera.target);
        LatLng target = p.fromScreenLocation(new android.graphics.Point(c.x - dx, c.y - dy));
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), REASON_GESTURE);
    }

    /** A pinch or double-tap zoom to the given level around the current target. */
    public void zoomMap(float zoom) {
        setCamera(new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing), REASON_GESTURE);
    }
}
