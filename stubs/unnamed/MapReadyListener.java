package unnamed;

/** Stand-in for the Play-services OnMapReadyCallback, taking the renderer stand-in. */
public interface MapReadyListener {
    void onMapReady(GoogleMapHandle map);
}
