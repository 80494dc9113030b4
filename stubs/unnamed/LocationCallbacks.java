package unnamed;

import android.location.Location;

/** Stand-in for the fused-location LocationListener (com.google.android.gms.location). */
public interface LocationCallbacks {
    void onLocationChanged(Location location);
}
