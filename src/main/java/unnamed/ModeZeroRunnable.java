/*
 * Lets a caller post or schedule the mode-0 layer change instead of running it at once.
 */
package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

/**
 * Defers setMapLayer with mode 0 and the stored value.
 */
public final class ModeZeroRunnable implements Runnable {
    private BaseMapActivity activity;
    private int value;

    public ModeZeroRunnable(BaseMapActivity baseMapActivity, int i) {
        this.activity = baseMapActivity;
        // The value is fixed at construction, so later changes in the caller do not affect the
        // deferred call.
        this.value = i;
    }

    @Override
    public final void run() {
        this.activity.setMapLayer(0, this.value);
    }
}
