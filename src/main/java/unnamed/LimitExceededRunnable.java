/*
 * Dialog callback that reports a route error to the owning RouteFetchTask when it is run.
 */
package unnamed;

final class LimitExceededRunnable
        implements Runnable {
    private RouteFetchTask task;

    LimitExceededRunnable(RouteFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.onRouteError();
    }
}
