/*
 * Fetches traffic-point HTML in the background for the first execute argument and the current
 * position, then shows it in the sheet web view. The destination field must be set before
 * execution, because it becomes the selected point on success. If the info panel is null, the
 * result is dropped. A null or empty result shows a network-failure toast and hides the point
 * detail.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.os.AsyncTask;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.NavigationActivity;

public final class WebPageLoadTask extends AsyncTask {
    public PlaceRecord destination;
    private NavigationActivity activity;

    public WebPageLoadTask(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Only the first URL is used.
        String[] urls = (String[]) params;
        return WebServiceHandler.getTrafficPointHtml(this.activity.getApplicationContext(), urls[0], this.activity.getCurrentLatLng());
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String str = (String) obj;
        if (NavigationActivity.getInfoPanel(this.activity) != null) {
            if (str == null || str.length() == 0) {
                MapHelper.makeToast(this.activity, R.string.network_failure, false).show();
                NavigationActivity.callHidePointDetail(this.activity);
                return;
            }
            // With a null base URL, the HTML loads as a standalone page.
            NavigationActivity.getSheetWebView(this.activity).loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
            NavigationActivity.setSelectedPoint(this.activity, this.destination);
        }
    }
}
