/*
 * Animation listener that, on its first finish, asks MapActivity to show the mode guide for the
 * next step; start and cancel do nothing.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

public final class AdvanceStepCallback implements AnimationListener {
    private MapActivity activity;
    private boolean done;
    private int step;

    public AdvanceStepCallback(MapActivity activity, int step) {
        this.activity = activity;
        this.step = step;
        this.done = false;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        // The done flag makes any later finish a no-op, so a listener built with step 2 shows step
        // 3 only once.
        if (!this.done) {
            MapActivity.accessShowModeGuide(this.activity, this.step + 1);
            this.done = true;
        }
    }

    @Override
    public final void onCancel() {
    }
}
