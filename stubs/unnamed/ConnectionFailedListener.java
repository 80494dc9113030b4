package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Stand-in for GoogleApiClient.OnConnectionFailedListener of the location client stand-in. */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
