/*
 * Runs the given task's onFailure callback and nothing else.
 */
package unnamed;

final class WaypointLimitRetryTask implements Runnable {
    private DirectionsTask2 task;

    WaypointLimitRetryTask(DirectionsTask2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.onFailure();
    }
}
