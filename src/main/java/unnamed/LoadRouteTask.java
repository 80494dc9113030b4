/*
 * Handles the callbacks of a DirectionsTask for one route type and writes the results into the
 * planner. Each route is drawn as it is delivered. On full success, the list is stored as driving
 * (type 1) or walking (any other type), one fragment per route is appended, the view switches to
 * that mode and the first route becomes the selection. Failure returns the planner to selection
 * state.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.direction.DirectionActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class LoadRouteTask extends DirectionsTask {
    private DirectionActivity activity;
    private int routeType;
    private boolean flag;

    public LoadRouteTask(DirectionActivity activity, int routeType, boolean flag) {
        this.activity = activity;
        this.routeType = routeType;
        this.flag = flag;
    }

    @Override
    protected final void onDirectionLoaded(int index, Route routeInfo) {
        activity.drawRoute(index, routeInfo);
    }

    @Override
    protected final void onFailure() {
        DirectionActivity.setState(activity, DirectionState.SELECTION);
    }

    /**
     * Each quota error stores a new random web key and calls routeWith once more with the same
     * type and flag.
     */
    @Override
    protected final void onQuotaExceeded() {
        // Switch to another web key and request the route again
        DirectionActivity.setWebKey(activity, DirectionsHelper.getRandomName(activity.getApplicationContext()));
        activity.routeWith(routeType, flag);
    }

    @Override
    protected final void onDirectionsLoaded(ArrayList<Route> directions) {
        // Results are dropped unless a driving, walking or navigation load is still in progress,
        // so a late response cannot overwrite a state that has already changed.
        if (!DirectionActivity.getState(activity).equals(DirectionState.LOADING_DRIVEING)) {
            if (!DirectionActivity.getState(activity).equals(DirectionState.LOADING_WALKING)) {
                if (!DirectionActivity.getState(activity).equals(DirectionState.LOADING_NAVIGATION)) {
                    return;
                }
            }
        }
        // A null or empty list shows the no-route dialog and returns to selection.
        if (directions == null || directions.size() == 0) {
            UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.no_route_found), null, false);
            DirectionActivity.setState(activity, DirectionState.SELECTION);
            return;
        }
        ArrayList list;
        if (routeType == 1) {
            DirectionActivity.setDrivingRoutes(activity, directions);
            list = DirectionActivity.getDrivingFragments(activity);
        } else {
            DirectionActivity.setWalkingRoutes(activity, directions);
            list = DirectionActivity.getWalkingFragments(activity);
        }
        int i = 0;
        Iterator it = directions.iterator();
        while (it.hasNext()) {
            // Fragment i wraps route i. Fragments are appended, so entries already in the list
            // stay in front.
            list.add(DirectionFragment.newInstance(i, (Route) it.next()));
            i++;
        }
        // If switching mode or selecting the first route throws, a parse-failure dialog appears
        // and the state returns to selection. The routes and fragments already stored remain in
        // place.
        try {
            activity.switchMode(routeType);
            DirectionActivity.selectDesPointSetter(activity, directions.get(0));
        } catch (Exception e) {
            UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.route_parse_failed), null, false);
            DirectionActivity.setState(activity, DirectionState.SELECTION);
        }
    }
}
