/*
 * Handles the erase button of the saved home or office dialog: it closes that dialog and asks a
 * second yes/no question, whose action DeleteMarkersTask2 reads back the markers and title kept
 * here.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.R;

import java.util.List;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final List markers;
    final PlaceItemLongClickListener owner;
    final int titleResId;

    DeleteConfirmListener(PlaceItemLongClickListener owner, int titleResId, List markers) {
        this.owner = owner;
        this.titleResId = titleResId;
        this.markers = markers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Every %s in the template is replaced by the place name from titleResId, so the same text
        // serves both home and office.
        UiHelper.showDialog(this.owner.activity, this.owner.activity.getString(R.string.erase), this.owner.activity.getString(R.string.deleteh_template).replace("%s", this.owner.activity.getString(this.titleResId)), R.string.no, R.string.yes, new DeleteMarkersTask2(this), null);
    }
}
