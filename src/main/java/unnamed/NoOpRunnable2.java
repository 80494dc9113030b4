/*
 * Runnable that does nothing; its LocationLoadTask constructor argument is ignored.
 */
package unnamed;

final class NoOpRunnable2 implements Runnable {
    NoOpRunnable2(LocationLoadTask task) {
    }

    @Override
    public final void run() {

    }
}
