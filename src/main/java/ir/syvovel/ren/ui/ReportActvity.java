/*
 * Shows a report page in a WebView with JavaScript enabled, built from the type, id, location and
 * accuracy passed as intent extras. onCreate reads the extras, wires a custom WebViewClient and a
 * JavaScript bridge, asks WebServiceHandler for the page URL and loads it; any failure on that
 * path closes the activity. The static accessors expose the web view, progress bar and
 * back-handling flag to objects built with this activity, and that flag decides whether Back goes
 * to the page or is handled normally.
 */
package ir.syvovel.ren.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.R;
import ir.syvovel.ren.helper.WebServiceHandler;

import unnamed.ReportLoadCallback;
import unnamed.ReportWebViewClient;

public class ReportActvity extends BaseActivity {
    private ProgressBar progressBar;
    private WebView webView;
    private View loadingOverlay;
    private String reportType;
    private String reportId;
    private LatLng location;
    private float locationAccuracy;
    /**
     * Starts false, so Back closes the activity until enableBackHandling turns page-side handling
     * on.
     */
    private boolean jsBackEnabled = false;

    public static WebView getWebView(ReportActvity activity){
        return activity.webView;
    }

    // the flag is set to the value passed
    public static boolean enableBackHandling(ReportActvity activity, boolean isEnabled){
        return activity.jsBackEnabled=isEnabled;
    }

    public static ProgressBar getProgressBar(ReportActvity activity){
        return activity.progressBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        // If the intent carries no extras, getExtras returns null and the first getString throws;
        // the catch turns that, and any later failure, into finish() instead of a half-built page.
        try {
            Bundle bundle = getIntent().getExtras();
            reportType = bundle.getString("type");
            reportId = bundle.getString("id");
            location = bundle.getParcelable("location");
            locationAccuracy = bundle.getFloat("location_acc");

            progressBar = (ProgressBar)findViewById(R.id.progressBar);
            webView = (WebView)findViewById(R.id.report_web_view);
            findViewById(R.id.progressOverlay);
            loadingOverlay = findViewById(R.id.loadingOverlay);
            webView.setWebViewClient(new ReportWebViewClient(this));
            webView.getSettings().setJavaScriptEnabled(true);
            // Page scripts reach the bridge object under the name JavaScriptInterface.
            webView.addJavascriptInterface(new ReportLoadCallback(this, this), "JavaScriptInterface");

            String url = WebServiceHandler.getReportHtml(this, location, locationAccuracy, reportId, reportType);
            webView.loadUrl(url);
            loadingOverlay.setVisibility(View.INVISIBLE);
        } catch (Exception ignore){
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        // With the flag on, Back calls the page's backPressed() script function and the activity
        // stays open.
        if (jsBackEnabled)
            webView.loadUrl("javascript:backPressed()");
        else
            super.onBackPressed();
    }
}
