/*
 * Turns location on or off to match the check returned by getDayNightCheck. The storage root must
 * first be a writable directory; otherwise a permission dialog is shown and the check is forced
 * off. When the check is off, the tile type may be reset before location is switched.
 */
package unnamed;

import android.widget.CompoundButton;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class LocationToggleListener implements CompoundButton.OnCheckedChangeListener {
    private BaseMapActivity activity;

    public LocationToggleListener(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!MapHelper.isWritableDirectory(MapHelper.storageRoot)) {
            MapHelper.requestStoragePermissionDialog(this.activity);
            BaseMapActivity.getDayNightCheck(this.activity).setChecked(false);
            // This early return means setLocationEnabled is not called on the storage-failure
            // path.
            return;
        }
        if (!BaseMapActivity.getDayNightCheck(this.activity).isChecked()) {
            // When the toggle is off and the tile type is not 1, 2, 4, 9, 13 or 14 (the types with
            // an online layer), tile type 1 is stored and the layer refreshed.
            switch (UiHelper.getMapTileType(this.activity.getApplicationContext())) {
                case 1:
                case 2:
                case 4:
                case 9:
                case 13:
                case 14:
                    break;
                default:
                    // The selected icon index is set to 1 before the layer refresh, so the refresh
                    // sees the new value.
                    UiHelper.setSelectedIconIndex(this.activity.getApplicationContext(), 1);
                    this.activity.refreshMapLayer(1);
                    break;
            }
        }
        // Passes the check's own state, read after the tile-type reset above, rather than the
        // isChecked argument.
        this.activity.setLocationEnabled(BaseMapActivity.getDayNightCheck(this.activity).isChecked());
    }
}
