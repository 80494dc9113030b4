/*
 * Runs when the directions page finds no result. It shows an error dialog with the zero-results
 * message and sets the activity's navigation mode to the error state.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.NavigationActivity;

final class NoResultRunnable implements Runnable {
    private DirectionsJsBridge bridge;

    NoResultRunnable(DirectionsJsBridge directionsJsBridge) {
        this.bridge = directionsJsBridge;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(this.bridge.activity, this.bridge.activity.getString(R.string.error), this.bridge.activity.getString(R.string.route_zero_results));
        NavigationActivity.callApplyNavMode(this.bridge.activity, Constants.STATE_ERROR);
    }
}
