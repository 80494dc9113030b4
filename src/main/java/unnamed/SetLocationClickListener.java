/*
 * Row location button of the point list. Rows 0 and 1 show the home or work location dialog with a
 * SpecialLocationRunnable callback. Later rows open a MarkerDialog for the row point, which
 * reloads the list through PointListCallback when markers change.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.View;

final class SetLocationClickListener implements View.OnClickListener {
    /**
     * Package-visible because SpecialLocationRunnable and PointListCallback read the adapter
     * through this listener.
     */
    final PointListAdapter adapter;
    private int position;
    private SharedPoint point;

    SetLocationClickListener(PointListAdapter adapter, int position, SharedPoint point) {
        this.adapter = adapter;
        this.position = position;
        this.point = point;
    }

    @Override
    public final void onClick(View view) {
        if(this.position < 2) {
            switch(this.position) {
                case 0: 
                case 1: {
                    IconType icon;
                    int titleRes;
                    if(this.position == 0) {
                        icon = IconType.SPECIAL_LOCATION_HOME;
                        titleRes = R.string.home;
                    }
                    else {
                        icon = IconType.SPECIAL_LOCATION_WORK;
                        titleRes = R.string.work;
                    }

                    // The message is set_location_template with "%s" replaced by the home or work
                    // title, as in SetLocationAction.
                    UiHelper.showDialog(this.adapter.activity, this.adapter.activity.getString(titleRes), (this.adapter.activity.getString(R.string.set_location_template)).replace("%s", this.adapter.activity.getString(titleRes)), R.string.pick_on_map_button, R.string.use_my_location, new SpecialLocationRunnable(this, icon), null);
                    return;
                }
                default: {
                    // Reached only for negative positions, which do nothing.
                    return;
                }
            }
        }
        else {
            MarkerDialog dialog = new MarkerDialog(this.adapter.activity);
            dialog.setMarker(this.point.id, false);
            dialog.listener = new PointListCallback(this);
            dialog.show();
            return;
        }
    }
}
