/*
 * Dialog callback for the route-too-long dialog; it reaches the activity through the owning
 * runnable's jsInterface and sets the SELECTION state.
 */
package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;

final class SelectionCallbackRunnableAlt implements Runnable {
    private ErrorDialogCallbackRunnableAlt errorRunnable;

    SelectionCallbackRunnableAlt(ErrorDialogCallbackRunnableAlt errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public final void run() {
        DirectionActivity.setState(errorRunnable.jsInterface.activity7, DirectionState.SELECTION);
    }
}
