/*
 * Lets a caller post or schedule the mode-1 layer change instead of running it at once.
 */
package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

/**
 * Defers setMapLayer with mode 1 and the stored value.
 */
public final class ModeOneRunnable implements Runnable {
    private BaseMapActivity activity;
    private int value;

    public ModeOneRunnable(BaseMapActivity baseMapActivity, int i) {
        this.activity = baseMapActivity;
        // The value is fixed at construction, so later changes in the caller do not affect the
        // deferred call.
        this.value = i;
    }

    @Override
    public final void run() {
        this.activity.setMapLayer(1, this.value);
    }
}
