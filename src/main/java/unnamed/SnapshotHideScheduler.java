/*
 * Callback given to MapHelper.requestWithCallback; when run, it schedules a HideSnapshotRunnable
 * on the activity handler 1500 ms later.
 */
package unnamed;

final class SnapshotHideScheduler implements Runnable {
    final SnapshotThread thread;

    SnapshotHideScheduler(SnapshotThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.listener.activity.mHandler.postDelayed(new HideSnapshotRunnable(this), 1500L);
    }
}
