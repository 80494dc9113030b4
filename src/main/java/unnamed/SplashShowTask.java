/*
 * Finishes the splash screen through SplashActivity.finishSplash with true, reaching the activity
 * through the SplashDelayTask that posted it.
 */
package unnamed;

import ir.syvovel.ren.ui.SplashActivity;

final class SplashShowTask implements Runnable {
    private SplashDelayTask starter;

    SplashShowTask(SplashDelayTask starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        SplashActivity.finishSplash(this.starter.owner.activity, true);
    }
}
