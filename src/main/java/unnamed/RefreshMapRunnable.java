/*
 * Final step of the reset chain. On the UI thread it updates the login state, reaching the
 * activity through ResetCallbackRunnable, ResetRunnable and ConfirmDialogClickListener.
 */
package unnamed;

import ir.syvovel.ren.ui.MapActivity;

final class RefreshMapRunnable implements Runnable {
    private ResetCallbackRunnable parent;

    RefreshMapRunnable(ResetCallbackRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MapActivity.accessUpdateLoginState(this.parent.parent.parent.activity);
    }
}
