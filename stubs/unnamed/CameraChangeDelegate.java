package unnamed;

/** Stand-in for the renderer's binder wrapping a MapCallback; passed to GoogleMapHandle.delegate. */
public final class CameraChangeDelegate {
    final MapCallback listener;

    public CameraChangeDelegate(MapCallback listener) {
        this.listener = listener;
    }
}
