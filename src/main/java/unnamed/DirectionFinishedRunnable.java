/*
 * Runs on the UI thread after the directions page reports completion. It first calls the
 * routing-progress animation. It then shows a parse-failure dialog if no route was built.
 * Otherwise it shows the navigation header, draws the route and lists its steps.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.NavigationActivity;

final class DirectionFinishedRunnable implements Runnable {
    final DirectionsJsBridge bridge;

    DirectionFinishedRunnable(DirectionsJsBridge directionsJsBridge) {
        this.bridge = directionsJsBridge;
    }

    @Override
    public final void run() {
        NavigationActivity.callAnimateRoutingProgress(this.bridge.activity);
        // Returning after the dialog keeps drawRoute from receiving a null route.
        if (this.bridge.route == null) {
            UiHelper.showDialog(this.bridge.activity, this.bridge.activity.getString(R.string.error), this.bridge.activity.getString(R.string.route_parse_failed), new FinishTask(this), false);
            return;
        }
        this.bridge.activity.showNavigationHeader();
        this.bridge.activity.drawRoute(this.bridge.route);
        // An exception from showRouteSteps is caught and ignored, so the route stays displayed.
        try {
            this.bridge.activity.showRouteSteps();
        } catch (Exception e) {
        }
    }
}
