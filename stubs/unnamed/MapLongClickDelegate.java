package unnamed;

/** Stand-in for the renderer's binder for long presses, wrapping the MapClickListener the code registers there; passed to GoogleMapHandle.delegate. */
public final class MapLongClickDelegate {
    final MapClickListener listener;

    public MapLongClickDelegate(MapClickListener listener) {
        this.listener = listener;
    }
}
