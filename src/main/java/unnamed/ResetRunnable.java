/*
 * Confirm action of the reset dialog. It logs out on the calling thread, then queues a
 * ResetCallbackRunnable on runInBackground, and that chain refreshes the login state.
 */
package unnamed;

final class ResetRunnable implements Runnable {
    final ConfirmDialogClickListener parent;

    ResetRunnable(ConfirmDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MapHelper.logout(this.parent.activity.getApplicationContext());
        this.parent.activity.runInBackground(new ResetCallbackRunnable(this));
    }
}
