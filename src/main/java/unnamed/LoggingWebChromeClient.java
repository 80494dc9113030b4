/*
 * WebView console hook that formats each console message into a line of text; the ConsoleMessage
 * form returns true, which tells WebView the message has been handled.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import ir.syvovel.ren.direction.DirectionActivity;

public final class LoggingWebChromeClient
        extends WebChromeClient {

    public LoggingWebChromeClient(DirectionActivity activity) {
    }

    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        StringBuilder sb = new StringBuilder();
        sb
                .append("invoked: onConsoleMessage() - ")
                .append(sourceID)
                .append(":")
                .append(lineNumber)
                .append(" - ")
                .append(message);
        // The legacy three-argument form also passes the message on to the superclass.
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage cm) {
        StringBuilder sb = new StringBuilder();
        sb.append(cm.message())
                .append(" -- From line ")
                .append(cm.lineNumber())
                .append(" of ")
                .append(cm.sourceId());
        return true;
    }
}
