/*
 * Runs the given task's onFailure callback when invoked, and no request is repeated.
 */
package unnamed;

final class ZeroResultsRetryTask implements Runnable {
    private DirectionsTask2 task;

    ZeroResultsRetryTask(DirectionsTask2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.onFailure();
    }
}
