/*
 * Handles taps on the place grid: positions 0 and 1 are the home and office shortcuts, looked up
 * as MARKER points of the matching icon type, and later positions are MapPoint items from the grid
 * adapter. A found position moves the camera to zoom 17, collapses the sheet and posts
 * DelayedMapReset 2000 ms later. A missing home or office point instead opens a register dialog
 * whose action is SetSpecialLocationTask.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.ui.MapActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PlaceItemClickListener implements AdapterView.OnItemClickListener {
    final MapActivity activity;
    public PlaceItemClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long arg3) {
        LatLng position = null;
        switch (pos) {
            case 0:
            case 1:
                IconType type;
                int nameId;
                // Position 1 picks the office type and name, position 0 the home ones.
                if (pos == 1) {
                    type = IconType.SPECIAL_LOCATION_WORK;
                    nameId = R.string.office_address;
                } else {
                    type = IconType.SPECIAL_LOCATION_HOME;
                    nameId = R.string.home_address;
                }
                List<SharedPoint> markers = GhararRepository.getByCreationTypeAndMarkers(this.activity.getApplicationContext(), CreationType.MARKER, new ArrayList<>(Arrays.asList(type)), 0);
                // No saved point: position stays null, so the camera step below is skipped.
                if (markers.size() == 0) {
                    UiHelper.showDialog(this.activity, this.activity.getString(nameId), this.activity.getString(R.string.register_confirm_template).replace("%s", this.activity.getString(nameId)), R.string.register_confirm, R.string.cancel, new SetSpecialLocationTask(this, type), null);
                    UiHelper.logEvent(this.activity.getApplicationContext(), "set_home_alert");
                    break;
                }
                // With several saved points only the first is used; the use_home event is logged
                // for office as well as home.
                position = markers.get(0).location.toLatLng();
                UiHelper.logEvent(this.activity.getApplicationContext(), "use_home");
                break;
            default:
                position = ((MapPoint) MapActivity.accessCategoryGrid(this.activity).getAdapter().getItem(pos)).getPosition();
                break;
       }
        // Shared by both branches; null only when a shortcut had nothing saved.
        if (position != null) {
            BaseMapActivity.moveCamera(this.activity.getApplicationContext(), this.activity.map, position, true, 17.0f, this.activity.getMapBottomPadding());
            MapActivity.accessCollapseSheet(this.activity);
            // Posted on the activity handler after the camera move and sheet collapse have been
            // started.
            this.activity.mHandler.postDelayed(new DelayedMapReset(this), 2000);
        }
    }
}
