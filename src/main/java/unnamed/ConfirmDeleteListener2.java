/*
 * First button of the delete flow: it closes the current dialog and opens a second confirmation
 * naming the marker kind.
 */
package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.R;

import java.util.List;

final class ConfirmDeleteListener2 implements DialogInterface.OnClickListener {
    /**
     * These fields are package-private because DeleteMarkersTask reads owner, nameRes and markers
     * through this listener.
     */
    final RecentLocationsPicker owner;
    final int nameRes;
    final List markers;

    ConfirmDeleteListener2(RecentLocationsPicker owner, int nameRes, List markers) {
        this.owner = owner;
        this.nameRes = nameRes;
        this.markers = markers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The string resource nameRes replaces "%s" in the warning. The DeleteMarkersTask passed
        // here performs the actual deletion.
        UiHelper.showDialog(this.owner.activity, this.owner.activity.getString(R.string.title_delete), this.owner.activity.getString(R.string.marker_delete_warning2).replace("%s", this.owner.activity.getString(this.nameRes)), R.string.title_continue, R.string.no, new DeleteMarkersTask(this), null);
    }
}
