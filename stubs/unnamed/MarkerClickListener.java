package unnamed;

/** Stand-in for GoogleMap.OnMarkerClickListener over the marker stand-in. */
public interface MarkerClickListener {
    boolean onMarkerClick(MapMarker marker);
}
