/*
 * Dialog button that restarts the home or work search for a long-pressed special location, then
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.ActivityRecentLocationsList;

final class HomeWorkClickListener implements DialogInterface.OnClickListener {
    private RecentLocationsPicker owner;
    private IconType locationType;

    HomeWorkClickListener(RecentLocationsPicker owner, IconType locationType) {
        this.owner = owner;
        this.locationType = locationType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // HOME maps to request code 237 and every other type to 236, matching the codes used in
        // RecentLocationsPicker.onSpecialSelected.
        ActivityRecentLocationsList.startSpecialSearch(this.owner.activity, this.locationType == IconType.SPECIAL_LOCATION_HOME ? 237 : 236);
        dialog.dismiss();
    }
}
