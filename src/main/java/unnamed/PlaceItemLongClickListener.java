/*
 * Handles long presses on the place grid. For the home or office slots at positions 0 and 1, it
 * offers to register the place when none is saved, or shows a register, erase and dismiss dialog
 * when one is; erase goes through DeleteConfirmListener to deletion. Other positions ask for
 * confirmation before PostActionRunnable acts on that MapPoint, with ClearRouteTask as its
 * follow-up. It always returns true, so the long press counts as handled.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.MapActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PlaceItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MapActivity activity;

    public PlaceItemLongClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long arg3) {
        // Read before the switch for every position, though only the default branch uses it.
        MapPoint point = (MapPoint) MapActivity.accessCategoryGrid(this.activity).getAdapter().getItem(pos);
        switch (pos) {
            case 0:
            case 1:
                IconType type;
                int nameId;
                if (pos == 1) {
                    type = IconType.SPECIAL_LOCATION_WORK;
                    nameId = R.string.office_address;
                } else {
                    type = IconType.SPECIAL_LOCATION_HOME;
                    nameId = R.string.home_address;
                }
                List<SharedPoint> markers = GhararRepository.getByCreationTypeAndMarkers(this.activity.getApplicationContext(), CreationType.MARKER, new ArrayList<>(Arrays.asList(type)), 0);
                // No saved point: the register dialog runs ReplaceSpecialLocationTask, which opens
                // the recent locations list for this type.
                if (markers.size() == 0) {
                    UiHelper.showDialog(this.activity, this.activity.getString(nameId), this.activity.getString(R.string.register_confirm_template).replace("%s", this.activity.getString(nameId)), R.string.register_confirm, R.string.cancel, new ReplaceSpecialLocationTask(this, type), null);
                    break;
                }
                // A point exists: the positive button registers again, the negative leads to a
                // second erase confirmation that carries the found markers, and the neutral button
                // only closes.
                new AlertDialog.Builder(this.activity).setTitle(R.string.register).setMessage(this.activity.getString(R.string.dialog_template_replace).replace("%s", this.activity.getString(nameId))).setPositiveButton(R.string.register, new SetSpecialLocationDialogListener(this, type)).setNegativeButton(R.string.erase, new DeleteConfirmListener(this, nameId, markers)).setNeutralButton(R.string.dismiss, new DismissDialogListener5(this)).show();
                break;
            default:
                MapActivity mapActivity = this.activity;
                Runnable clearRoute = new ClearRouteTask(this);
                UiHelper.showConfirmDialog(mapActivity, R.string.erase, R.string.deregister_alert, R.string.no, R.string.yes, new PostActionRunnable(mapActivity, point, clearRoute), null);
                break;
        }
        return true;
    }
}
