package unnamed;

/** Stand-in for the renderer's binder wrapping a MapSetupListener; passed to GoogleMapHandle.delegate. */
public final class MapSetupDelegate {
    final MapSetupListener listener;

    public MapSetupDelegate(MapSetupListener listener) {
        this.listener = listener;
    }
}
