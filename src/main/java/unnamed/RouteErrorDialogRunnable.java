/*
 * Posted by DirectionJsInterface when the script reports an unhandled error. It shows the
 * unknown-route-error dialog, then returns the planner to selection state, so it must run on the
 * UI thread.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.direction.DirectionActivity;

final class RouteErrorDialogRunnable implements Runnable {
    private DirectionJsInterface owner;

    RouteErrorDialogRunnable(DirectionJsInterface jsInterface) {
        owner = jsInterface;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(owner.activity, owner.activity.getString(R.string.error), owner.activity.getString(R.string.unknown_route_error));
        DirectionActivity.setState(owner.activity, DirectionState.SELECTION);
    }
}
