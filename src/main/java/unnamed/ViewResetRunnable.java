package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

/**
 * Deferred resetView call. Its argument is always 0, never supplied by the poster.
 */
public final class ViewResetRunnable implements Runnable {
    private NavigationActivity activity;

    public ViewResetRunnable(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.resetView(0);
    }
}
