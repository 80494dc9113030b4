/*
 * Looks up saved marker points tagged as the work special location and branches on whether any
 * exist. With none, a dialog offers to set work, and its positive action opens the recent
 * locations list for work. Otherwise a dialog asks whether to route to work, and its positive
 * action restarts the route to the first point found.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WorkLocationClickListener implements View.OnClickListener {
    final NavigationActivity activity;

    public WorkLocationClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        List<SharedPoint> ghararList = GhararRepository.getByCreationTypeAndMarkers(activity.getApplicationContext(), CreationType.MARKER, new ArrayList<IconType>(Arrays.asList(new IconType[]{IconType.SPECIAL_LOCATION_WORK})), 0);
        if (ghararList.size() == 0) {
            // Every "%s" in the template is filled by plain string replacement with the localized
            // work label, not by String.format.
            UiHelper.showDialog(activity, activity.getString(R.string.work), activity.getString(R.string.set_place_template).replace("%s", activity.getString(R.string.work)), R.string.pick_on_map_button, R.string.use_my_location, new SetWorkLocationRunnable(this), null);
        } else {
            UiHelper.showDialog(activity, "", activity.getString(R.string.route_to_template).replace("%s", activity.getString(R.string.work)), R.string.yes, R.string.cancel, new OpenWorkRouteRunnable(this, ghararList), null);
        }
    }
}
