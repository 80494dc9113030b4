/*
 * Runs when the directions page reports a route that is too long. It shows an error dialog with
 * the too-long message and sets the activity's navigation mode to the error state.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.NavigationActivity;

final class TooLongRouteRunnable implements Runnable {
    private DirectionsJsBridge bridge;

    TooLongRouteRunnable(DirectionsJsBridge directionsJsBridge) {
        this.bridge = directionsJsBridge;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(this.bridge.activity, this.bridge.activity.getString(R.string.error), this.bridge.activity.getString(R.string.route_too_long));
        NavigationActivity.callApplyNavMode(this.bridge.activity, Constants.STATE_ERROR);
    }
}
