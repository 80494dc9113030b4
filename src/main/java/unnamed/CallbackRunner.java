/*
 * Runs a ShortcutsLoadTask's callback; the task posts this runner through the activity handler
 * after filling its grid.
 */
package unnamed;

final class CallbackRunner implements Runnable {
    private ShortcutsLoadTask task;

    CallbackRunner(ShortcutsLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.callback.run();
    }
}
