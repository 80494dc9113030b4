package unnamed;

/**
 * Stand-in for the renderer's marker-drag listener, under the names the app gives its methods:
 * onInfoWindowClick when a drag starts, onMarkerDragStart while it moves, onMarkerClick when it ends.
 */
public interface InfoWindowListener {
    void onMarkerClick(MapMarker marker);

    void onMarkerDragStart(MapMarker marker);

    void onInfoWindowClick(MapMarker marker);
}
