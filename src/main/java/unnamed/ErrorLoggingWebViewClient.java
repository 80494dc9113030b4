/*
 * WebViewClient for the navigation pages that overrides the error, HTTP error and resource-load
 * callbacks. Each error override builds text from the error details and then passes the event on
 * to the default WebViewClient implementation. Resource loads go straight to the default handling.
 * The activity given to the constructor is not kept.
 */
package unnamed;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.syvovel.ren.ui.NavigationActivity;

public final class ErrorLoggingWebViewClient extends WebViewClient {
    public ErrorLoggingWebViewClient(NavigationActivity activity) {
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        new StringBuilder("onReceivedError").append(webResourceError.toString());
        // Calling super keeps the default error handling in place.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        new StringBuilder("onReceivedError").append(webResourceResponse.toString());
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
    }

    /**
     * This int-code overload is the form that older platform levels call in place of the
     * request-based variant.
     */
    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        new StringBuilder("onReceivedError").append(str);
        super.onReceivedError(webView, i, str, str2);
    }
}
