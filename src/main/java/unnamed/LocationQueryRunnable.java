/*
 * Fetches a header pair from WebServiceHandler.getGResultAds2, using the given location and query
 * plus the activity's current position. A non-empty result goes to UpdateAdapterRunnable on the UI
 * thread. run() makes the web call directly; only the hand-off goes through runOnUiThread.
 */
package unnamed;

import android.support.v4.util.Pair;
import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.SearchActivity;

public final class LocationQueryRunnable implements Runnable {
    /**
     * Package-visible so UpdateAdapterRunnable can reach the activity.
     */
    final SearchActivity activity;
    private LatLng location;
    private String query;

    public LocationQueryRunnable(SearchActivity searchActivity, LatLng latLng, String str) {
        this.activity = searchActivity;
        this.location = latLng;
        this.query = str;
    }

    @Override
    public final void run() {
        Pair gResultAds2 = WebServiceHandler.getGResultAds2(this.activity.getApplicationContext(), this.activity.getCurrentLatLng(), this.location, this.query);
        // When the first string is null or empty, nothing is posted.
        if (gResultAds2.first != null && ((String) gResultAds2.first).length() > 0) {
            this.activity.runOnUiThread(new UpdateAdapterRunnable(this, gResultAds2));
        }
    }
}
