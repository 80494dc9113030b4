/*
 * Click handler for the location button that chooses between a location-settings dialog, a
 * permission dialog and taking the current position as the source, based on the activity state and
 * on whether a real fix exists.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.ui.MapActivity;

public final class NavigationButtonClickListener
        implements View.OnClickListener {

    private DirectionActivity activity;

    public NavigationButtonClickListener(DirectionActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public final void onClick(View v) {
        // Every branch below treats a value equal to DefaultLocation.location as having no fix.
        LatLng latLng = this.activity.getCurrentLatLng();
        // While navigation is loading, this acts only when location is off. It shows the location dialog
        // and reselects the source if a fix exists.
        if (DirectionActivity.getState(this.activity).equals(DirectionState.LOADING_NAVIGATION)) {
            if (!UiHelper.isLocationEnabled(activity.getApplicationContext())) {
                DirectionActivity.showLocationDialog((Activity) this.activity);
                if (!latLng.equals(DefaultLocation.location)) {
                    DirectionActivity.selectSrcPointAlt(this.activity, latLng, true);
                }
            }
        } else if (latLng.equals(DefaultLocation.location)) {
            // Outside loading navigation, a missing fix leads to the permission dialog instead of
            // a point selection.
            MapActivity.showPermissionDialog((Activity) this.activity);
        } else {
            // This uses selectSrcPointAlt2, whereas the loading-navigation branch uses
            // selectSrcPointAlt.
            DirectionActivity.selectSrcPointAlt2(this.activity, latLng, true);
        }

    }
}
