package unnamed;

/** Stand-in for the renderer's binder for plain taps, wrapping the MapLongClickListener the code registers there; passed to GoogleMapHandle.delegate. */
public final class MapClickDelegate {
    final MapLongClickListener listener;

    public MapClickDelegate(MapLongClickListener listener) {
        this.listener = listener;
    }
}
