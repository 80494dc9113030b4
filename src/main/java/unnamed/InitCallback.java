/*
 * Callback that InitRunnable hands to runInBackground. It posts a login-state refresh to the UI
 * thread, then starts background sync only when MapHelper reports a logged-in user.
 */
package unnamed;

final class InitCallback implements Runnable {
    final InitRunnable parent;

    InitCallback(InitRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.runOnUiThread(new RefreshRunnable3(this));
        if(MapHelper.isLoggedIn(this.parent.activity.getApplicationContext())) {
            MapHelper.startBackgroundSync(this.parent.activity.getApplicationContext());
        }
    }
}
