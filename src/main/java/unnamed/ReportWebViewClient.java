/*
 * Web view client for the report screen that leaves page-finished handling to the default and
 * answers a reported error with a one-time reload.
 */
package unnamed;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.syvovel.ren.ui.ReportActvity;

public final class ReportWebViewClient extends WebViewClient {

    private ReportActvity activity;

    /**
     * Never reset, so each client reloads at most once; errors during that reload are left alone.
     */
    private boolean reloadAttempted;

    public ReportWebViewClient(ReportActvity actvity) {
        super();
        this.activity = actvity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload also fires for failed sub-resources such as images, and one of those can
        // use up the single reload.
        super.onReceivedError(view, request, error);
        StringBuilder sb = new StringBuilder();
        sb.append("===== error recieved ========= ").append(ReportActvity.getWebView(activity).getUrl());
        // The first reported error triggers a full reload of the activity's web view, not the view
        // passed in.
        if (!reloadAttempted) {
            reloadAttempted = true;
            ReportActvity.getWebView(activity).reload();
        }
    }
}
