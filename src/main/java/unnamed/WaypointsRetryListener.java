/*
 * Callback for the zero-results dialog of a waypoint route task; running it calls onFailure.
 */
package unnamed;

final class WaypointsRetryListener implements Runnable {
    private WaypointsDirectionsTask task;

    WaypointsRetryListener(WaypointsDirectionsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.onFailure();
    }
}
