/*
 * Cancel action of the SMS-permission dialog in SendSmsClickListener; it does nothing.
 */
package unnamed;

final class NoOpRunnable implements Runnable {
    NoOpRunnable(final SendSmsClickListener noOpRunnable) {
    }

    @Override
    public final void run() {
    }
}
