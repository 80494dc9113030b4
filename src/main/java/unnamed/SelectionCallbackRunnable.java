/*
 * Dialog callback for the zero-results dialog; it reaches the activity through the owning
 * runnable's jsInterface and sets the SELECTION state.
 */
package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;

final class SelectionCallbackRunnable implements Runnable {
    private ErrorDialogCallbackRunnable errorRunnable;

    SelectionCallbackRunnable(ErrorDialogCallbackRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public final void run() {
        DirectionActivity.setState(errorRunnable.jsInterface.activity7, DirectionState.SELECTION);
    }
}
