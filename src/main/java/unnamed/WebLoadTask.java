/*
 * AsyncTask that fetches point-detail HTML off the UI thread. Back on the UI thread, it shows the
 * HTML in the web view, or lets the activity show an error and finish when the fetch returns null.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.PointDetailActivity;

public final class WebLoadTask extends AsyncTask<String, Object, String> {

    private PointDetailActivity activity;
    private WebView webView;

    public WebLoadTask(PointDetailActivity pointDetailActivity, WebView webView) {
        this.activity = pointDetailActivity;
        this.webView = webView;
    }

    @Override
    protected final String doInBackground(String[] strings) {
        // Only the first execute argument is used, so at least one must be given.
        return WebServiceHandler.getPointDetailHtml(activity.getApplicationContext(), strings[0]);
    }

    @Override
    protected final void onPostExecute(String s) {
        if (s != null) {
            webView.loadDataWithBaseURL("", s, "text/html", "UTF-8", "");
            webView.setVisibility(View.VISIBLE);
        } else {
            activity.showErrorAndFinish();
        }
    }
}
