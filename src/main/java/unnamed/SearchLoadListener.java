/*
 * Reacts to a marker being saved from the search screen. It sets the MapHelper flag, calls
 * refreshGharMarkers, shows a filled star and disables the set-location button.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.ui.SearchActivity;

public final class SearchLoadListener implements MarkerDialogListener {
    public SearchLoadListener(SearchActivity activity) {
        this.activity = activity;
    }

    public final void onMarkersChanged() {
    }

    public final void onMarkerSaved(SharedPoint point) {
        MapHelper.saveMarkerDeleted(this.activity.getApplicationContext(), true);
        BaseMapActivity.refreshGharMarkers(this.activity);
        SearchActivity.getFavoriteIcon(this.activity).setImageResource(R.drawable.ic_star_filled);
        // A colour filter of 0 is fully transparent, which leaves the star without a visible tint.
        SearchActivity.getFavoriteIcon(this.activity).setColorFilter(0);
        SearchActivity.getSetLocationButton(this.activity).setEnabled(false);
    }

    private SearchActivity activity;
}
