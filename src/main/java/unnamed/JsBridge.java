/*
 * Exposes methods to page JavaScript through @JavascriptInterface and turns them into actions on
 * the owning activity. Calls that touch the UI are posted with runOnUiThread, while ad reports run
 * on new threads. The location getters read the activity directly on the calling thread.
 * Subclasses decide what a load notification means by implementing loadCompeleted.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import ir.syvovel.ren.ui.BaseActivity;
import ir.syvovel.ren.ui.HtmlViewerActivity;
import ir.syvovel.ren.ui.LocationListenerActivity;

public abstract class JsBridge {
    /**
     * Package-visible so that CloseActivityTask, ShowLinkTask, LoginRunnable, ClickAdsTask and
     * ViewAdsTask can reach the activity.
     */
    final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void logFromJS(String str) {
    }

    @JavascriptInterface
    public void pageLoaded() {
        // The no-argument form counts as a successful load.
        loadCompeleted(true);
    }

    @JavascriptInterface
    public void pageLoaded(boolean z) {
        loadCompeleted(z);
    }

    @JavascriptInterface
    public void closeActivity() {
        this.activity.runOnUiThread(new CloseActivityTask(this));
    }

    @JavascriptInterface
    public void showLink(String str) {
        this.activity.runOnUiThread(new ShowLinkTask(this, str));
    }

    @JavascriptInterface
    public void notifyToLoginFromJS() {
        this.activity.runOnUiThread(new LoginRunnable(this));
    }

    @JavascriptInterface
    public void clickAdsFromJS(String str) {
        // Each call starts its own thread, so the report does not block the JavaScript thread, and
        // successive reports have no guaranteed order.
        new Thread(new ClickAdsTask(this, str)).start();
    }

    @JavascriptInterface
    public void viewAdsFromJS(String str) {
        new Thread(new ViewAdsTask(this, str)).start();
    }

    @JavascriptInterface
    public void viewHtml(String str) {
        // Null or empty HTML is ignored, as is the case where checkWebView returns false. The cast
        // requires the activity to be a BaseActivity.
        if (str != null && str.length() > 0 && ((BaseActivity) this.activity).checkWebView()) {
            Intent intent = new Intent(this.activity, HtmlViewerActivity.class);
            intent.putExtra("html_data", str);
            this.activity.startActivity(intent);
        }
    }

    protected abstract void loadCompeleted(boolean z);

    @JavascriptInterface
    public double getCurrentLocationLat() {
        try {
            // Returns 0.0 when the activity is not a LocationListenerActivity, or when reading the
            // position throws, for example when there is no current position.
            if (LocationListenerActivity.class.isAssignableFrom(this.activity.getClass())) {
                return ((LocationListenerActivity) this.activity).getCurrentLatLng().latitude;
            }
        } catch (Exception unused) {
        }
        return 0.0d;
    }

    @JavascriptInterface
    public double getCurrentLocationLng() {
        try {
            // Uses the same fallback as the latitude getter, so a missing location reads as 0.0,
            // 0.0 to the page.
            if (LocationListenerActivity.class.isAssignableFrom(this.activity.getClass())) {
                return ((LocationListenerActivity) this.activity).getCurrentLatLng().longitude;
            }
        } catch (Exception unused) {
        }
        return 0.0d;
    }
}
