package unnamed;

import ir.syvovel.ren.R;

/**
 * Used when directionFinished arrives with no route: shows a message, and its confirm
 * button finishes the activity.
 */
final class FinishOnErrorRunnable implements Runnable {
    private DirectionsJsBridge bridge;

    FinishOnErrorRunnable(DirectionsJsBridge directionsJsBridge) {
        this.bridge = directionsJsBridge;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(this.bridge.activity, this.bridge.activity.getString(R.string.error), this.bridge.activity.getString(R.string.no_route_found), this.bridge.activity::finish, false);
    }
}
