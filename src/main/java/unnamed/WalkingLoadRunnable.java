/*
 * Delayed task that requests walking routes (mode 2) for the activity held by its
 * WalkingModeClickListener.
 */
package unnamed;

final class WalkingLoadRunnable
        implements Runnable {
    private WalkingModeClickListener host;

    WalkingLoadRunnable(WalkingModeClickListener host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.activity.routeWith(2, true);
    }
}
