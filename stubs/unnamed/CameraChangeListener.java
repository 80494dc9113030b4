package unnamed;

/** Stand-in for GoogleMap.OnCameraIdleListener. */
public interface CameraChangeListener {
    void onCameraIdle();
}
