/*
 * Shows the invalid-route-request error dialog on the activity held by the JS interface, then puts
 * the direction screen back into SELECTION state; the state is set right after the dialog call,
 * not from a dialog callback.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.direction.DirectionActivity;

final class DirectionErrorSelectionRunnableAlt implements Runnable {
    private DirectionJsInterface jsInterface;

    DirectionErrorSelectionRunnableAlt(DirectionJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(jsInterface.activity7, jsInterface.activity7.getString(R.string.error), jsInterface.activity7.getString(R.string.route_invalid_request));
        DirectionActivity.setState(jsInterface.activity7, DirectionState.SELECTION);
    }
}
