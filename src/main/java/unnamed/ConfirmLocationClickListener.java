/*
 * Row action button of the point list. A row whose point has a location sends that location back
 * to the caller with RESULT_OK and closes the activity. An empty home or work row instead asks the
 * adapter to pick one.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ConfirmLocationClickListener implements View.OnClickListener {
    private PointListAdapter adapter;
    private SharedPoint point;
    private int position;

    ConfirmLocationClickListener(PointListAdapter adapter, SharedPoint point, int position) {
        this.adapter = adapter;
        this.point = point;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if(this.point.location != null) {
            Intent result = new Intent();
            result.putExtra("map_new_loc", this.point.location.toLatLng());
            this.adapter.activity.setResult(Activity.RESULT_OK, result);
            this.adapter.activity.finish();
        }
        else {
            // Position 0 selects home and 1 selects work, matching the first two rows; any other
            // row without a location does nothing.
            switch(this.position) {
                case 0: {
                    this.adapter.onLocationSelected(IconType.SPECIAL_LOCATION_HOME);
                    break;
                }
                case 1: {
                    this.adapter.onLocationSelected(IconType.SPECIAL_LOCATION_WORK);
                }
            }
        }
    }
}
