/*
 * Finishes the splash screen at once by calling SplashActivity.finishSplash with true on the
 * owner's activity.
 */
package unnamed;

import ir.syvovel.ren.ui.SplashActivity;

final class SplashLaunchTask implements Runnable {
    private SplashStartRunnable owner;

    SplashLaunchTask(SplashStartRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SplashActivity.finishSplash(this.owner.activity, true);
    }
}
