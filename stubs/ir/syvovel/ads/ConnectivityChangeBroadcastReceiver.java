package ir.syvovel.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the ad SDK's periodic connectivity receiver (the ad SDK is not served here): it
 * only logs each time the alarm or a connectivity change reaches it.
 */
public class ConnectivityChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ConnectivityChange", "received");
    }
}
