package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;

/**
 * Shown on the UI thread for an unhandled script error: a message, then the state resets to
 * SELECTION.
 */
final class RouteErrorDialogRunnable implements Runnable {
    private DirectionJsInterface owner;

    RouteErrorDialogRunnable(DirectionJsInterface jsInterface) {
        owner = jsInterface;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(owner.activity, owner.activity.getString(2131755424), owner.activity.getString(2131756552));
        DirectionActivity.setState(owner.activity, DirectionState.SELECTION);
    }
}
