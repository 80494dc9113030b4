package unnamed;

import android.os.RemoteException;

/** Stand-in for the Play-services UiSettings of the renderer stand-in: keeps the flags. */
public class UiSettingsHandle {
    public final Delegate delegate = new Delegate();
    boolean zoomControlsEnabled = true;
    boolean compassEnabled = true;
    boolean mapToolbarEnabled = true;
    boolean rotateGesturesEnabled = true;

    public final class Delegate {
        public void setZoomControlsEnabled(boolean enabled) throws RemoteException {
            zoomControlsEnabled = enabled;
        }

        public void setCompassEnabled(boolean enabled) throws RemoteException {
            compassEnabled = enabled;
        }

        public void setMapToolbarEnabled(boolean enabled) throws RemoteException {
            mapToolbarEnabled = enabled;
        }
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }
}
