/*
 * Chrome client that brings page console output to the user. The three-argument console callback
 * posts a ConsoleMessageRunnable to the UI thread, which shows the message in a dialog, and then
 * calls the default handling. The ConsoleMessage overload builds text and marks the message as
 * handled.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import ir.syvovel.ren.ui.NavigationActivity;

public final class ConsoleForwardChromeClient extends WebChromeClient {
    final NavigationActivity activity;

    public ConsoleForwardChromeClient(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        new StringBuilder().append(consoleMessage.message()).append(" -- From line ").append(consoleMessage.lineNumber()).append(" of ").append(consoleMessage.sourceId());
        // Returning true tells the WebView that the message is handled.
        return true;
    }

    @Override
    public final void onConsoleMessage(String str, int i, String str2) {
        // Arguments are reordered for the runnable: sourceID first, then the line, then the
        // message.
        this.activity.runOnUiThread(new ConsoleMessageRunnable(this, str2, i, str));
        new StringBuilder("invoked: onConsoleMessage() - ").append(str2).append(":").append(i).append(" - ").append(str);
        super.onConsoleMessage(str, i, str2);
    }
}
