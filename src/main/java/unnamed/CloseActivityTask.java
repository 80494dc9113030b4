/*
 * Finishes the bridge's activity. JsBridge.closeActivity posts it with runOnUiThread so that
 * finish runs on the UI thread.
 */
package unnamed;

final class CloseActivityTask implements Runnable {
    private JsBridge bridge;

    CloseActivityTask(JsBridge jsBridge) {
        this.bridge = jsBridge;
    }

    @Override
    public final void run() {
        this.bridge.activity.finish();
    }
}
