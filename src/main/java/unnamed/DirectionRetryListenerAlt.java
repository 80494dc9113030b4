/*
 * Dialog callback for too-long routes; running it calls the task's onFailure.
 */
package unnamed;

final class DirectionRetryListenerAlt implements Runnable {
    private DirectionsTask task;

    DirectionRetryListenerAlt(DirectionsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.onFailure();
    }
}
