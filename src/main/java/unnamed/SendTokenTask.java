/*
 * Sends the saved key to the server config, waits, then sends the key returned by
 * MapHelper.saveKeyFile. The method blocks its thread.
 */
package unnamed;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.BaseActivity;

public final class SendTokenTask implements Runnable {
    private BaseActivity activity;

    public SendTokenTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String key = MapHelper.loadSavedKey(this.activity.getApplicationContext());
        if (key != null && key.length() > 0) {
            new StringBuilder(" ").append(key.length());
            WebServiceHandler.applyConfig(this.activity.getApplicationContext(), key);
            try {
                // The 15-second pause happens only when a saved key was found.
                Thread.sleep(15000);
            } catch (Exception e) {
            }
        }
        // This call runs in every case, including when no saved key exists.
        WebServiceHandler.applyConfig(this.activity.getApplicationContext(), MapHelper.saveKeyFile(this.activity.getApplicationContext()));
    }
}
