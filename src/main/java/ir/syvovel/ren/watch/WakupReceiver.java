package ir.syvovel.ren.watch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.syvovel.ads.ConnectivityChangeBroadcastReceiver;

/**
 * Registered for connectivity changes: each change runs the periodic connectivity work at once.
 */
public class WakupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.sendBroadcast(new Intent(context, ConnectivityChangeBroadcastReceiver.class));
    }
}
