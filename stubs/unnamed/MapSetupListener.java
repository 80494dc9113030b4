package unnamed;

/** Stand-in for GoogleMap.OnMapLoadedCallback. */
public interface MapSetupListener {
    void onMapLoaded();
}
