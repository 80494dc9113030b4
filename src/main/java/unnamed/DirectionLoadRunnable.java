/*
 * Applies a loaded route result on the direction activity: the caller fills routes, success and
 * mode, then runs it. Any exception shows a parse-failure dialog and returns the screen to
 * SELECTION.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.direction.DirectionActivity;

import java.util.List;

final class DirectionLoadRunnable implements Runnable {
    List<Route> routes;
    boolean success;
    int mode;
    private DirectionJsInterface jsInterface;

    DirectionLoadRunnable(DirectionJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        try {
            jsInterface.activity7.switchMode(mode);
            // On success routes.get(0) is used, so an empty list throws and lands in the catch
            // below.
            if (success) {
                // set the selected directions
                DirectionActivity.selectDesPointSetter(jsInterface.activity7, routes.get(0));
                DirectionActivity.setDrivingRoutes(jsInterface.activity7, DirectionActivity.getWalkingFragments(jsInterface.activity7));
                DirectionActivity.setDrivingRoutes(jsInterface.activity7, DirectionActivity.getDrivingFragments(jsInterface.activity7));

                DirectionActivity.startNavigationFor(jsInterface.activity7);
            }
        } catch (Exception ex) {
            // Any exception above, including one from switchMode, ends here, so a bad result
            // resets the screen to SELECTION instead of crashing.
            UiHelper.showDialog(jsInterface.activity7, jsInterface.activity7.getString(R.string.error), jsInterface.activity7.getString(R.string.route_parse_failed), null, false);
            DirectionActivity.setState(jsInterface.activity7, DirectionState.SELECTION);
        }
    }
}
