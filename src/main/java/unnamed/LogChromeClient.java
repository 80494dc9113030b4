/*
 * Chrome client that marks console messages as handled without showing them. Both overloads build
 * text from the message, line and source; the three-argument overload then calls the default
 * handling.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import ir.syvovel.ren.ui.NavigationActivity;

public final class LogChromeClient extends WebChromeClient {
    public LogChromeClient(NavigationActivity activity) {
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        new StringBuilder().append(consoleMessage.message()).append(" -- From line ").append(consoleMessage.lineNumber()).append(" of ").append(consoleMessage.sourceId());
        // Returning true marks the message as handled.
        return true;
    }

    @Override
    public final void onConsoleMessage(String str, int i, String str2) {
        new StringBuilder("invoked: onConsoleMessage() - ").append(str2).append(":").append(i).append(" - ").append(str);
        super.onConsoleMessage(str, i, str2);
    }
}
