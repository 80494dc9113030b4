/*
 * Runnable that sets the activity's arrival time from the current route in the directions bridge.
 */
package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

import java.util.Date;

final class ArrivalTimeRunnable implements Runnable {
    private DirectionsJsBridge bridge;

    ArrivalTimeRunnable(DirectionsJsBridge directionsJsBridge) {
        this.bridge = directionsJsBridge;
    }

    @Override
    public final void run() {
        // The duration value is read as seconds; for example, 600 gives now plus 600000 ms.
        NavigationActivity.callSetArrivalTime(this.bridge.activity, new Date(System.currentTimeMillis() + this.bridge.route.duration.value.intValue() * 1000));
    }
}
