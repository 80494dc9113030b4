/*
 * Shows the route-request-denied error dialog on the activity held by the JS interface, then puts
 * the direction screen back into SELECTION state.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.direction.DirectionActivity;

final class DirectionErrorSelectionRunnable implements Runnable {
    private DirectionJsInterface jsInterface;

    DirectionErrorSelectionRunnable(DirectionJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(jsInterface.activity7, jsInterface.activity7.getString(R.string.error), jsInterface.activity7.getString(R.string.route_request_denied));
        DirectionActivity.setState(jsInterface.activity7, DirectionState.SELECTION);
    }
}
