package unnamed;

/** Stand-in for the renderer's binder wrapping a InfoWindowListener; passed to GoogleMapHandle.delegate. */
public final class MarkerClickDelegate {
    final InfoWindowListener listener;

    public MarkerClickDelegate(InfoWindowListener listener) {
        this.listener = listener;
    }
}
