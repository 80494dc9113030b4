/*
 * Runs through runInBackground after logout and hands the login-state update to the UI thread via
 * runOnUiThread.
 */
package unnamed;

final class ResetCallbackRunnable implements Runnable {
    final ResetRunnable parent;

    ResetCallbackRunnable(ResetRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.parent.activity.runOnUiThread(new RefreshMapRunnable(this));
    }
}
