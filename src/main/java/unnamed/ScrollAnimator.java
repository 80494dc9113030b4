/*
 * Loops scrolling the bottom sheet content to the top. Each pass posts a scroll, sleeps 20 ms and
 * then posts a check; the loop ends once ScrollCheckRunnable has raised step to 10.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

public final class ScrollAnimator implements Runnable {
    final MapActivity activity;
    int step;

    public ScrollAnimator(MapActivity activity) {
        this.activity = activity;
        this.step = 0;
    }

    @Override
    public final void run() {
        while(this.step < 10) {
            this.activity.runOnUiThread(new ScrollToTopRunnable(this));

            try {
                Thread.sleep(20L);
            } catch (Exception ignored) {
            }
            this.activity.runOnUiThread(new ScrollCheckRunnable(this));
        }

    }
}
