/*
 * Does the same as HtmlViewerClient, but overrides the older String-URL form of
 * shouldOverrideUrlLoading. openUrl's return value decides whether the WebView loads the link, and
 * the web view is shown when a page finishes.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.syvovel.ren.ui.HtmlViewerActivity;

public final class HtmlViewerLegacyClient extends WebViewClient {
	private HtmlViewerActivity activity;

	public HtmlViewerLegacyClient(HtmlViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String request) {
		return HtmlViewerActivity.openUrl(activity, request);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		HtmlViewerActivity.getWebView(activity).setVisibility(View.VISIBLE);
		super.onPageFinished(view, url);
	}
}
