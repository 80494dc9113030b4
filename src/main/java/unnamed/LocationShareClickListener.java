/*
 * With SEND_SMS granted, logs the click and opens the JAVAB_RASAD routing dialog, unless there is
 * no usable position, in which case it shows the error dialog. Without the permission it only
 * requests it.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.location.Location;
import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

public final class LocationShareClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public LocationShareClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (MapHelper.hasPermission(this.activity, "android.permission.SEND_SMS")) {
            UiHelper.logEvent(this.activity.getApplicationContext(), "Injam");
            Location currentLocation = this.activity.getCurrentLocation();
            // A position equal in both coordinates to DefaultLocation counts the same as no
            // location. The comparison is exact, so a fix even slightly off that point passes.
            if (currentLocation == null || (currentLocation.getLatitude() == DefaultLocation.location.latitude && currentLocation.getLongitude() == DefaultLocation.location.longitude)) {
                MapHelper.showErrorDialog(this.activity);
                return;
            } else {
                this.activity.showRoutingDialog(this.activity, CreationType.JAVAB_RASAD, R.string.share_location_title);
                return;
            }
        }
        MapHelper.requestPermission(this.activity, "android.permission.SEND_SMS");
    }
}
