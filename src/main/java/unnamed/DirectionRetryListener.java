/*
 * Dialog callback for zero-result routes; running it calls the task's onFailure.
 */
package unnamed;

final class DirectionRetryListener implements Runnable {
    private DirectionsTask task;

    DirectionRetryListener(DirectionsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.onFailure();
    }
}
