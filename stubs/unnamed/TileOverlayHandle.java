package unnamed;

import android.graphics.Point;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Play-services TileOverlay of the renderer stand-in. While visible it asks its
 * TileProvider, on a worker thread as a renderer does, for the tiles covering the map view at
 * floor(zoom) after each camera change, and keeps them (keys "zoom/x/y") until the cache is
 * cleared.
 */
public class TileOverlayHandle {
    public final Delegate delegate = new Delegate();
    public final TileProvider provider;
    private final GoogleMapHandle map;
    private final String id;
    private volatile boolean visible;
    private volatile float zIndex;
    private final Map<String, Tile> tiles = new ConcurrentHashMap<>();
    private final ExecutorService loader = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tile-loader");
        t.setDaemon(true);
        return t;
    });

    TileOverlayHandle(GoogleMapHandle map, String id, TileOverlayOptions options) {
        this.map = map;
        this.id = id;
        this.provider = options.getTileProvider();
        this.visible = options.isVisible();
        this.zIndex = options.getZIndex();
    }

    public final class Delegate {
        public void remove() throws RemoteException {
            map.tileOverlays.remove(TileOverlayHandle.this);
            tiles.clear();
        }

        public void clearTileCache() throws RemoteException {
            tiles.clear();
            refresh();
        }

        public void setVisible(boolean value) throws RemoteException {
            visible = value;
            refresh();
        }

        public void setZIndex(float value) throws RemoteException {
            zIndex = value;
        }
    }

    public String getId() {
        return id;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Asks the provider for the missing tiles covering the view at the current camera. */
    void refresh() {
        if (!visible || provider == null || !map.tileOverlays.contains(this)) return;
        CameraPosition camera = map.getCameraPosition();
        final int zoom = (int) Math.floor(camera.zoom);
        MapProjectionHandle projection = map.getProjection();
        int n = 1 << zoom;
        double world = MapProjectionHandle.worldSize(zoom);
        double scale = MapProjectionHandle.worldSize(camera.zoom) / world;
        Point c = projection.toScreenLocation(camera.target);
        double cx = MapProjectionHandle.worldX(camera.target.longitude, world);
        double cy = MapProjectionHandle.worldY(camera.target.latitude, world);
        int x0 = (int) Math.floor((cx - c.x / scale) / 256);
        int x1 = (int) Math.floor((cx + (map.getWidth() - c.x) / scale) / 256);
        int y0 = Math.max(0, (int) Math.floor((cy - c.y / scale) / 256));
        int y1 = Math.min(n - 1, (int) Math.floor((cy + (map.getHeight() - c.y) / scale) / 256));
        loader.submit(() -> {
            for (int y = y0; y <= y1; y++) {
                for (int xx = x0; xx <= x1; xx++) {
                    int x = ((xx % n) + n) % n;
                    String key = zoom + "/" + x + "/" + y;
                    if (tiles.containsKey(key) || !visible) continue;
                    Tile tile = provider.getTile(x, y, zoom);
                    if (tile != null) tiles.put(key, tile);
                }
            }
        });
    }
}
