/*
 * Decides how the splash screen continues. An unshown type-1 message is shown first as a dialog;
 * otherwise the first run waits 1500 ms and later runs finish at once.
 */
package unnamed;

import android.os.Handler;

import ir.syvovel.ren.ui.SplashActivity;

import java.util.List;

public final class SplashStartRunnable implements Runnable {
    public SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        List<PushNotification> messages = MessageDao.getUnshowedMessagesByType(this.activity.getApplicationContext(), 1);
        if (messages.size() > 0) {
            messages.get(0).showDialog(this.activity, new SplashDelayTask(this));
        } else if (SplashActivity.firstRun) {
            (new Handler()).postDelayed(new SplashLaunchTask(this), 1500L);
        } else {
            SplashActivity.finishSplash(this.activity, true);
        }

        // The flag is cleared after every branch, so a later run skips the delay unless firstRun
        // is set to true again.
        SplashActivity.firstRun = false;
    }

    final SplashActivity activity;
}
