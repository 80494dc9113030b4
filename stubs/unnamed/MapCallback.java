package unnamed;

/** Stand-in for GoogleMap.OnCameraMoveStartedListener (called when a camera move starts). */
public interface MapCallback {
    void cancel();
}
