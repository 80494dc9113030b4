/*
 * Displays HTML in a WebView, taking raw markup from "html_data" when present and otherwise a page
 * from "html_url", and closing when neither extra is set. The "action_bar_title" extra fills the
 * title; without it the title's parent is hidden. JavaScript is on, a WebViewClient is chosen by
 * API level, and HtmlPageLoader is exposed to page scripts under the name "JavaScriptInterface".
 * Back steps through the WebView's history before closing the screen.
 */
package ir.syvovel.ren.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import ir.syvovel.ren.R;

import unnamed.HtmlPageLoader;
import unnamed.HtmlViewerClient;
import unnamed.HtmlViewerLegacyClient;
import unnamed.UiHelper;

public class HtmlViewerActivity extends BaseActivity
{
	private TextView titleView;
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_html_viewer);
		
		webView = (WebView)findViewById(R.id.help_web);
		titleView = (TextView)findViewById(R.id.help_title);
		
		// Find data
		if(getIntent().hasExtra("html_data") && getIntent().getStringExtra("html_data") != null)
		{
			webView.loadDataWithBaseURL("", getIntent().getStringExtra("html_data"), "text/html", "UTF-8", "");
		}
		else if(getIntent().hasExtra("html_url") && getIntent().getStringExtra("html_url") != null)
		{
			webView.loadUrl(getIntent().getStringExtra("html_url"));
		}
		else
			finish();
		
		// find title
		if(getIntent().hasExtra("action_bar_title") && getIntent().getStringExtra("action_bar_title") != null)
		{
			titleView.setText(getIntent().getStringExtra("action_bar_title"));
		}
		else
			((View)titleView.getParent()).setVisibility(View.GONE);
		
		// settings
		webView.getSettings().setJavaScriptEnabled(true);
		
		// LOLLIPOP is API 21; older devices get the legacy client.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			webView.setWebViewClient(new HtmlViewerClient(this));
		else
			webView.setWebViewClient(new HtmlViewerLegacyClient(this));
		
		webView.addJavascriptInterface(new HtmlPageLoader(this, this), "JavaScriptInterface");
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
	{
        // Only ACTION_DOWN of back is handled here, and it is always consumed.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
		{
            if (webView.canGoBack())
            	webView.goBack();
            else
            	finish();
            
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Tries to hand the URL to another app through an ACTION_VIEW intent; when
	 * UiHelper.tryStartActivity returns false the URL is loaded in this WebView and false is
	 * returned, so true means it went elsewhere.
	 */
	public static boolean openUrl(HtmlViewerActivity activity, String url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		
		if(!UiHelper.tryStartActivity(activity.getApplicationContext(), intent, false))
		{
			activity.webView.loadUrl(url);
			
			return false;
		}
		
		return true;
	}

	public static WebView getWebView(HtmlViewerActivity activity)
	{
		return activity.webView;
	}
}
