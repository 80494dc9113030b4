/*
 * Registers this device with the server and stores the key the server returns. Failed attempts are
 * retried with doubling pauses, and onDone runs once at the end. The method blocks its thread with
 * network calls and sleeps.
 */
package unnamed;

import android.os.Build;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.BaseActivity;

import java.util.ArrayList;

public final class RegistrationTask implements Runnable {
    private Runnable onDone;
    private BaseActivity activity;

    public RegistrationTask(BaseActivity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        runWithDelay(1);
    }

    private void runWithDelay(int delay) {
        String key = UiHelper.getDeviceKey(this.activity);
        // A missing stored key marks the device as unregistered before the attempt.
        if (key == null || key.length() == 0) {
            UiHelper.setRegistered(this.activity, Boolean.valueOf(false));
        }
        ServerResponse result = WebServiceHandler.register(this.activity, Build.BRAND, Build.MODEL, "Android", Integer.valueOf(Build.VERSION.SDK_INT), Integer.valueOf(MapHelper.getVersionCode(this.activity)));
        String newKey = null;
        if (result.success) {
            // On success, the first value is the device key. Each returned notice is passed to
            // ProductDao.updatePurchase.
            newKey = result.values[0];
            for (Announcement notice : (ArrayList<Announcement>) result.notices) {
                ProductDao.updatePurchase(this.activity.getApplicationContext(), notice, Boolean.valueOf(true));
            }
        }
        if (newKey != null) {
            // A key that differs from the stored one logs the user out before saving the new key.
            if (!newKey.equals(key)) {
                MapHelper.logout(this.activity.getApplicationContext());
                UiHelper.setDeviceKey(this.activity.getApplicationContext(), newKey);
            }
        } else if (delay < 1024) {
            // retry with doubling delay in seconds
            try {
                // Attempts use delays 1, 2, 4 and so on up to 1024, giving 11 attempts and pauses
                // totalling 1023 seconds. An interrupted sleep falls through to onDone.
                Thread.sleep((long) (delay * 1000));
                runWithDelay(delay * 2);
                // The return stops each outer call from also running onDone, so it runs only once,
                // in the deepest call.
                return;
            } catch (Exception e) {
            }
        }
        if (this.onDone != null) {
            this.onDone.run();
        }
    }
}
