/*
 * Runnable posted by RouteClickListener that sets the recording state to true and restores the
 * record button to enabled and fully opaque, undoing its 0.6 alpha lock.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

final class ReEnableButtonTask implements Runnable {
    private RouteClickListener owner;

    ReEnableButtonTask(RouteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MapActivity.accessSetRecordingState(this.owner.activity, true);
        this.owner.activity.mRecordButton.setEnabled(true);
        this.owner.activity.mRecordButton.setAlpha(1.0f);
    }
}
