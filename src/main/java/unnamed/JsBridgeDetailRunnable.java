/*
 * Runnable that calls the page's JavaScript detail function in the map WebView with the item's
 * title. The title is escaped so it can sit inside a single-quoted script string.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;
import ir.syvovel.ren.ui.SearchActivity.JavaScriptInterface;

public final class JsBridgeDetailRunnable implements Runnable {
    public JsBridgeDetailRunnable(JavaScriptInterface bridge, PlaceRecord item) {
        this.bridge = bridge;
        this.item = item;
    }

    public final void run() {
        SearchActivity.getMapWebView(this.bridge.activity3).loadUrl("javascript:detail('" + jsStringContent(String.valueOf(this.item.titleText)) + "')");
    }

    private static String jsStringContent(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ') {
                builder.append(c);
            } else {
                builder.append(String.format("\\u%04x", (int)c));
            }
        }
        return builder.toString();
    }

    private JavaScriptInterface bridge;
    private PlaceRecord item;
}
