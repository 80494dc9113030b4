package unnamed;

import android.app.Activity;
import android.content.Intent;

import ir.syvovel.ren.ui.BaseActivity;
import ir.syvovel.ren.ui.ActivityRecentLocationsList;
import ir.syvovel.ren.ui.list.MarkerListActivity;

import java.util.List;

/**
 * The marker list's rows: reloads from MarkerListActivity, lets home or work be picked through
 * the recent places screen (its answer comes back with request 336), and returns a picked
 * marker's location.
 */
public final class MarkerListAdapter extends PointListAdapter {
    private MarkerListActivity listActivity;

    public MarkerListAdapter(MarkerListActivity listActivity, BaseActivity activity, List<SharedPoint> points, boolean selectMode) {
        super(activity, points, selectMode);
        this.listActivity = listActivity;
    }

    @Override
    public List<SharedPoint> loadPoints() {
        return MarkerListActivity.getMarkers(this.listActivity);
    }

    @Override
    public void onLocationSelected(IconType icon) {
        Intent intent = new Intent(this.activity, ActivityRecentLocationsList.class);
        intent.putExtra(icon == IconType.SPECIAL_LOCATION_HOME ? "select_home_mode" : "select_work_mode", true);
        if (MarkerListActivity.getMyLocation(this.listActivity) != null) {
            intent.putExtra("map_loc", MarkerListActivity.getMyLocation(this.listActivity));
        }
        this.activity.startActivityForResult(intent, 336);
    }

    @Override
    public void onPointClick(SharedPoint point) {
        if (point.location == null) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("map_new_loc", point.location.toLatLng());
        this.activity.setResult(Activity.RESULT_OK, result);
        this.activity.finish();
    }
}
