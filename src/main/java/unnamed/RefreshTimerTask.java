/*
 * TimerTask that removes expired points through PointDao each time it fires.
 */
package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    private BaseMapActivity activity;

    public RefreshTimerTask(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void run() {
        // Exceptions are swallowed because an exception escaping a TimerTask ends the Timer's
        // thread and cancels all its later runs.
        try {
            PointDao.deleteExpired(this.activity.getApplicationContext());
        } catch (Exception unused) {
        }
    }
}
