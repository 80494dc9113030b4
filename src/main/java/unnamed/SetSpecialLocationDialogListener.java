/*
 * Positive button of the long-press register, erase and dismiss dialog: it opens the recent
 * locations list for the stored home or office type, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class SetSpecialLocationDialogListener implements DialogInterface.OnClickListener {
    private PlaceItemLongClickListener owner;
    private IconType location;

    SetSpecialLocationDialogListener(PlaceItemLongClickListener owner, IconType type) {
        this.owner = owner;
        this.location = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.openRecentLocations(this.location);
        dialog.dismiss();
    }
}
