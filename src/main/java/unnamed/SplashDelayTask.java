/*
 * Posts SplashShowTask to run 1500 ms later on the calling thread's Looper, and that task finishes
 * the splash screen.
 */
package unnamed;

import android.os.Handler;

final class SplashDelayTask implements Runnable {
    final SplashStartRunnable owner;

    SplashDelayTask(SplashStartRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new Handler().postDelayed(new SplashShowTask(this), 1500);
    }
}
