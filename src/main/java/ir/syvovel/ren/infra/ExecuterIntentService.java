package ir.syvovel.ren.infra;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import ir.syvovel.ren.reciever.MyBroadcastReciever;

/**
 * Runs a receiver's work off the main thread: makes the receiver class named in
 * "reciver_classname" and calls its onBootCompleted.
 */
public class ExecuterIntentService extends IntentService {

    public ExecuterIntentService() {
        super("ExecuterIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            MyBroadcastReciever receiver = (MyBroadcastReciever) Class.forName(intent.getStringExtra("reciver_classname")).newInstance();
            receiver.onBootCompleted(this);
        } catch (Exception e) {
            // an unknown class name runs nothing
            Log.e("ExecuterIntentService", "receiver work failed", e);
        }
    }
}
