/*
 * Dialog callback that reports a route error to its RouteFetchTask when it is run.
 */
package unnamed;

final class NoRouteRunnable
        implements Runnable {

    private RouteFetchTask task;

    NoRouteRunnable(RouteFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.onRouteError();
    }
}
