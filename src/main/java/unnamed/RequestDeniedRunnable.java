/*
 * Runs when the directions page reports a denied request. It shows an error dialog with the
 * request-denied message and sets the activity's navigation mode to the error state.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.NavigationActivity;

final class RequestDeniedRunnable implements Runnable {
    private DirectionsJsBridge bridge;

    RequestDeniedRunnable(DirectionsJsBridge directionsJsBridge) {
        this.bridge = directionsJsBridge;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(this.bridge.activity, this.bridge.activity.getString(R.string.error), this.bridge.activity.getString(R.string.route_request_denied));
        NavigationActivity.callApplyNavMode(this.bridge.activity, Constants.STATE_ERROR);
    }
}
