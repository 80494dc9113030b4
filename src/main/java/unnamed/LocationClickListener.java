/*
 * Moves the map camera to the user's current position when clicked, or shows MapHelper's error
 * dialog when no current position is known.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.SearchActivity;

public final class LocationClickListener implements View.OnClickListener {
    private SearchActivity activity;

    public LocationClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        LatLng currentLatLng = this.activity.getCurrentLatLng();
        if (currentLatLng == null) {
            MapHelper.showErrorDialog(this.activity);
            // Returning early on null means moveCameraTo is never called without a target.
            return;
        }
        this.activity.moveCameraTo(currentLatLng, true);
    }
}
