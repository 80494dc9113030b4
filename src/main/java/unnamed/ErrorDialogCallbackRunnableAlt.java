/*
 * Shows the route-too-long error dialog with a SelectionCallbackRunnableAlt that returns the
 * screen to SELECTION; jsInterface stays package-visible so that callback can reach the activity.
 */
package unnamed;

import ir.syvovel.ren.R;

final class ErrorDialogCallbackRunnableAlt implements Runnable {
    final DirectionJsInterface jsInterface;

    ErrorDialogCallbackRunnableAlt(DirectionJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(
                jsInterface.activity7,
                jsInterface.activity7.getString(R.string.error),
                jsInterface.activity7.getString(R.string.route_too_long),
                new SelectionCallbackRunnableAlt(this)
        );
    }
}
