/*
 * Dismisses the arc menu as its pending close action; any exception thrown by dismiss is
 * swallowed.
 */
package unnamed;

final class DismissRunnable implements Runnable {
    private ArcMenuDialog dialog;

    DismissRunnable(ArcMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            this.dialog.dismiss();
        } catch (Exception ignored) {
        }

    }
}
