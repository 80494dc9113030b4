/*
 * Opens a URL through UiHelper.openUrl with false as the third argument. JsBridge.showLink posts
 * it to the UI thread.
 */
package unnamed;

final class ShowLinkTask implements Runnable {
    private String url;
    private JsBridge bridge;

    ShowLinkTask(JsBridge jsBridge, String str) {
        this.bridge = jsBridge;
        this.url = str;
    }

    @Override
    public final void run() {
        UiHelper.openUrl(this.bridge.activity, this.url, false);
    }
}
