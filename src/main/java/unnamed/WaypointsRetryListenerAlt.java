/*
 * Callback for the too-long dialog of a waypoint route task; running it calls onFailure.
 */
package unnamed;

final class WaypointsRetryListenerAlt implements Runnable {
    private WaypointsDirectionsTask task;

    WaypointsRetryListenerAlt(WaypointsDirectionsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.onFailure();
    }
}
