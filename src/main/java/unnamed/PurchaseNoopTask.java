/*
 * A Runnable whose run does nothing, posted to the UI thread by PurchaseLauncherTask.
 */
package unnamed;

final class PurchaseNoopTask implements Runnable {
    PurchaseNoopTask(PurchaseLauncherTask purchaseLauncherTask) {
    }

    @Override
    public final void run() {
    }
}
