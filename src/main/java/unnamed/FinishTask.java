/*
 * Runnable that finishes the activity reached through its owner's bridge field when run.
 */
package unnamed;

final class FinishTask implements Runnable {

    private DirectionFinishedRunnable owner;

    FinishTask(DirectionFinishedRunnable directionFinishedRunnable) {
        this.owner = directionFinishedRunnable;
    }

    @Override
    public final void run() {
        this.owner.bridge.activity.finish();
    }
}
