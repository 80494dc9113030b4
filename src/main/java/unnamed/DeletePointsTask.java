package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;

/**
 * Deletes every selected point once the user confirms.
 */
public final class DeletePointsTask extends BaseTask {
    private PointListAdapter adapter;

    public DeletePointsTask(PointListAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public final void onConfirm() {
        // Only the adapter's list, visiblePoints and allPoints are changed inside the loop, so
        // iterating selectedPoints stays valid.
        for(SharedPoint point : this.adapter.selectedPoints) {
            GhararRepository.delete(this.adapter.activity, point);
            switch(point.iconType) {
                case SPECIAL_LOCATION_HOME: 
                case SPECIAL_LOCATION_WORK: {
                    // Home and work rows stay in the list, only their location is cleared
                    point.location = null;
                    point.snippet = this.adapter.activity.getString(R.string.deleted_point_snippet);
                    continue;
                }
                default: {
                    // Other points leave the adapter's list, visiblePoints and allPoints.
                    this.adapter.remove(point);
                    this.adapter.visiblePoints.remove(point);
                    this.adapter.allPoints.remove(point);
                    continue;
                }
            }
        }

        MapHelper.saveMarkerDeleted(this.adapter.activity, true);
        this.adapter.notifyDataSetChanged();
    }
}
