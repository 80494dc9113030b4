package unnamed;

import android.os.Bundle;

/** Stand-in for GoogleApiClient.ConnectionCallbacks of the location client stand-in. */
public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
