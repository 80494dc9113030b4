package unnamed;

/** Stand-in for the renderer's marker and info-window listener (marker tap after the click listener, drag start, info-window tap). */
public interface InfoWindowListener {
    void onMarkerClick(MapMarker marker);

    void onMarkerDragStart(MapMarker marker);

    void onInfoWindowClick(MapMarker marker);
}
