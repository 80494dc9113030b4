/*
 * Hands each navigation in the HTML viewer to HtmlViewerActivity.openUrl and makes the web view
 * visible when a page finishes loading.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.syvovel.ren.ui.HtmlViewerActivity;

public final class HtmlViewerClient extends WebViewClient {
	private HtmlViewerActivity activity;

	public HtmlViewerClient(HtmlViewerActivity activity) {
		this.activity = activity;
	}

	/**
	 * The WebResourceRequest overload exists only from API 21, so the lint warning is suppressed;
	 * HtmlViewerLegacyClient overrides the String overload.
	 */
	@SuppressLint("NewApi")
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		// Returning true tells the WebView that the URL was handled and should not be loaded in
		// it; false lets it load normally.
		return HtmlViewerActivity.openUrl(activity, request.getUrl().toString());
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		HtmlViewerActivity.getWebView(activity).setVisibility(View.VISIBLE);
		super.onPageFinished(view, url);
	}
}
