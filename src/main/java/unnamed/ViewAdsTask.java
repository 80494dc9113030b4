/*
 * Sends an ad-view report with a location. JsBridge.viewAdsFromJS runs it on a new thread, so the
 * report does not block the JavaScript caller.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.BaseMapActivity;

final class ViewAdsTask implements Runnable {
    private String adUrl;
    private JsBridge bridge;

    ViewAdsTask(JsBridge jsBridge, String str) {
        this.bridge = jsBridge;
        this.adUrl = str;
    }

    @Override
    public final void run() {
        // Latitude 0, longitude 0 is sent when the activity is not a BaseMapActivity and so has no
        // position to offer.
        LatLng latLng = new LatLng(0.0d, 0.0d);
        if (this.bridge.activity instanceof BaseMapActivity) {
            latLng = ((BaseMapActivity) this.bridge.activity).getCurrentLatLng();
        }
        WebServiceHandler.sendAdsView(this.bridge.activity, this.adUrl, latLng);
    }
}
