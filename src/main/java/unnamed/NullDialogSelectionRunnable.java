/*
 * Shows the no-route-found error dialog on the interface's activity, then sets the direction
 * screen to SELECTION straight away rather than from a dialog callback.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.direction.DirectionActivity;

final class NullDialogSelectionRunnable implements Runnable {
    private DirectionJsInterface jsInterface;

    NullDialogSelectionRunnable(DirectionJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(jsInterface.activity7, jsInterface.activity7.getString(R.string.error), jsInterface.activity7.getString(R.string.no_route_found), null, false);
        DirectionActivity.setState(jsInterface.activity7, DirectionState.SELECTION);
    }
}
