package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map fragment's lifecycle holder: delegate is set once the fragment's view and
 * map exist; listeners that ask before that wait in pendingCallbacks.
 */
public final class MapHolder {
    public Delegate delegate;
    public final List<MapReadyListener> pendingCallbacks = new ArrayList<>();

    public static final class Delegate {
        private final GoogleMapHandle map;
        private final Handler handler = new Handler(Looper.getMainLooper());

        Delegate(GoogleMapHandle map) {
            this.map = map;
        }

        public GoogleMapHandle getMap() {
            return map;
        }

        /** As the renderer does, the callback comes on the main thread after the caller returns. */
        public void getMapAsync(final MapReadyListener listener) {
            handler.post(() -> listener.onMapReady(map));
        }
    }

    /** Binds the map and hands it to the listeners that waited. */
    public void bind(GoogleMapHandle map) {
        delegate = new Delegate(map);
        for (MapReadyListener listener : pendingCallbacks) delegate.getMapAsync(listener);
        pendingCallbacks.clear();
    }
}
