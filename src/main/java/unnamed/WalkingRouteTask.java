/*
 * Handles the callbacks of a DirectionsTask2 for one route type. Each parsed route is drawn as it
 * arrives. A full result is stored as driving (type 1) or walking, one fragment per route is
 * appended, the view switches mode and the first route becomes the selection. Failure returns to
 * selection state.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.direction.DirectionActivity;

import java.util.ArrayList;

public final class WalkingRouteTask extends DirectionsTask2 {
    private DirectionActivity activity;
    private int routeType;
    private boolean flag;

    public WalkingRouteTask(DirectionActivity activity, int routeType, boolean flag) {
        this.activity = activity;
        this.routeType = routeType;
        this.flag = flag;
    }

    @Override
    protected final void onStepParsed(int index, Route routeInfo) {
        activity.drawRoute(index, routeInfo);
    }

    @Override
    protected final void onFailure() {
        DirectionActivity.setState(activity, DirectionState.SELECTION);
    }

    @Override
    protected final void onRouteReady(ArrayList<Route> routes) {
        // Results count only while a driving, walking or navigation load is in progress; anything
        // later is discarded unchanged.
        if (!DirectionActivity.getState(activity).equals(DirectionState.LOADING_DRIVEING)) {
            if (!DirectionActivity.getState(activity).equals(DirectionState.LOADING_WALKING)) {
                if (!DirectionActivity.getState(activity).equals(DirectionState.LOADING_NAVIGATION)) {
                    return;
                }
            }
        }
        // A null or empty list shows the no-route dialog and resets to selection.
        if (routes == null || routes.size() == 0) {
            UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.no_route_found), null, false);
            DirectionActivity.setState(activity, DirectionState.SELECTION);
            return;
        }
        ArrayList list;
        if (routeType == 1) {
            DirectionActivity.setDrivingRoutes(activity, routes);
            list = DirectionActivity.getDrivingFragments(activity);
        } else {
            DirectionActivity.setWalkingRoutes(activity, routes);
            list = DirectionActivity.getWalkingFragments(activity);
        }
        int i = 0;
        for (Route directionInfo : routes) {
            // Route i becomes fragment i, appended after any fragments already in the list.
            list.add(DirectionFragment.newInstance(i, directionInfo));
            i++;
        }
        // If switching mode or selecting the first route throws, a parse-failure dialog appears
        // and the state resets, while stored routes and fragments remain.
        try {
            activity.switchMode(routeType);
            DirectionActivity.selectDesPointSetter(activity, routes.get(0));
        } catch (Exception e) {
            UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.route_parse_failed), null, false);
            DirectionActivity.setState(activity, DirectionState.SELECTION);
        }
    }

    /**
     * Each over-limit report calls routeWith again with the same type and flag.
     */
    @Override
    protected final void onOverLimit() {
        activity.routeWith(routeType, flag);
    }
}
