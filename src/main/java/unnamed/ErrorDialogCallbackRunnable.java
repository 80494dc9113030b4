/*
 * Shows the zero-results error dialog and hands it a SelectionCallbackRunnable, which returns the
 * screen to SELECTION; jsInterface is package-visible for that callback.
 */
package unnamed;

import ir.syvovel.ren.R;

final class ErrorDialogCallbackRunnable implements Runnable {
    final DirectionJsInterface jsInterface;

    ErrorDialogCallbackRunnable(DirectionJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(jsInterface.activity7,
                jsInterface.activity7.getString(R.string.error),
                jsInterface.activity7.getString(R.string.route_zero_results),
                new SelectionCallbackRunnable(this)
        );
    }
}
