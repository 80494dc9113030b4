/*
 * WebView chrome client for the search activity that handles console output; the activity passed
 * to the constructor is not kept.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import ir.syvovel.ren.ui.SearchActivity;

public final class ConsoleChromeClient extends WebChromeClient {
    public ConsoleChromeClient(SearchActivity searchActivity) {
    }

    @Override
    public final void onConsoleMessage(String str, int i, String str2) {
        new StringBuilder("invoked: onConsoleMessage() - ").append(str2).append(":").append(i).append(" - ").append(str);
        // Any exception from the default handler is caught and dropped here, so it never
        // propagates out of this callback.
        try {
            super.onConsoleMessage(str, i, str2);
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        new StringBuilder().append(consoleMessage.message()).append(" -- From line ").append(consoleMessage.lineNumber()).append(" of ").append(consoleMessage.sourceId());
        // Returning true marks the message as handled, so the WebView skips its own default
        // console handling.
        return true;
    }
}
