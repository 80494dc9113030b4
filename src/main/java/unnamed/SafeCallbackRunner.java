/*
 * Runnable that asks the owner's ArcMenuDialog to animate closed, ignoring any exception the close
 * throws.
 */
package unnamed;

final class SafeCallbackRunner implements Runnable {
    private UiThreadPoster owner;

    SafeCallbackRunner(UiThreadPoster owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.task.animateClose();
        } catch (Exception e) {
        }
    }
}
