/*
 * On click, records the current GPS fix in the shared, time-keyed location history, trims entries
 * older than the refresh interval, hands the history to the location JS bridge and shows the
 * refresh prompt. Without a network connection it only shows the exit confirmation. A fix that is
 * missing, not from the GPS provider, or (on API 18 and up) from a mock provider stops the flow
 * with a dialog before the history is touched.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;

import ir.syvovel.ren.ui.LocationListenerActivity;
import ir.syvovel.ren.ui.NavigationActivity;

import java.util.Date;

public final class CurrentLocationClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public CurrentLocationClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (MapHelper.isNetworkConnected(this.activity.getApplicationContext())) {
            // The bridge's web content is loaded on demand so it is ready before locations are
            // stored in it.
            if (!NavigationActivity.getLocationJsBridge(this.activity).loaded) {
                NavigationActivity.callLoadWebContent(this.activity);
            }
            Location currentLocation = this.activity.getCurrentLocation();
            // isFromMockProvider exists only from API 18 (JELLY_BEAN_MR2), so the version check
            // keeps older devices from calling it.
            if (currentLocation == null || !currentLocation.getProvider().equals(LocationManager.GPS_PROVIDER) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && currentLocation.isFromMockProvider())) {
                UiHelper.showDialog(this.activity, this.activity.getString(R.string.gps_fix_required_title), this.activity.getString(R.string.gps_fix_required_message));
                return;
            }
            // The key is the click time, not the fix time, so two clicks within the same
            // millisecond overwrite a single entry.
            LocationListenerActivity.locationHistory.put(new Date(System.currentTimeMillis()), currentLocation);
            // Keys are copied into an array first so entries can be removed from the map while
            // looping without iterating its live key set.
            Date[] dateArr = new Date[LocationListenerActivity.locationHistory.size()];
            LocationListenerActivity.locationHistory.keySet().toArray(dateArr);
            // Drop history entries older than the configured window
            for (Date date : dateArr) {
                // If the interval were 60000 ms and now were 100000, an entry stamped 30000 would
                // be removed and one stamped 50000 kept.
                if (date.getTime() < System.currentTimeMillis() - NavigationActivity.getRefreshIntervalMs()) {
                    LocationListenerActivity.locationHistory.remove(date);
                }
            }
            NavigationActivity.getLocationJsBridge(this.activity).storeLocations(LocationListenerActivity.locationHistory);
            NavigationActivity.showRefreshPrompt(this.activity);
            return;
        }
        NavigationActivity.callShowExitConfirm(this.activity);
    }
}
