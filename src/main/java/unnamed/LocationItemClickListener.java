/*
 * Click handler for the panel's work list. A row with a stored position is reported as a chosen
 * location, and a row without one is reported as the special home or work entry.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.RecentsPanelView;

public final class LocationItemClickListener implements AdapterView.OnItemClickListener {

    private RecentsPanelView panel;

    public LocationItemClickListener(RecentsPanelView recentsPanelView) {
        this.panel = recentsPanelView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LatLng loc = ((MapPoint) RecentsPanelView.getWorkList(panel).getAdapter().getItem(position)).getPosition();
        if (loc == null) {
            if (RecentsPanelView.getItemSelectListener(panel) != null) {
                // Position 0 maps to home and every other position to work, so a null row at
                // position 1 reports SPECIAL_LOCATION_WORK.
                RecentsPanelView.getItemSelectListener(panel).onSpecialSelected(position == 0 ? IconType.SPECIAL_LOCATION_HOME : IconType.SPECIAL_LOCATION_WORK);
            }
        } else {
            if (RecentsPanelView.getItemSelectListener(panel) != null) {
                RecentsPanelView.getItemSelectListener(panel).onLocationSelected(loc);
            }
        }
    }
}
