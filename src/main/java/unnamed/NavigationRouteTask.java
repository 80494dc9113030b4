/*
 * Handles the callbacks of a RouteFetchTask for one route type. Each route is drawn as it is
 * delivered. A full result is stored as driving (type 1) or walking, one fragment per route is
 * appended, the view switches mode and the first route becomes the selection. An error returns to
 * selection state.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.direction.DirectionActivity;

import java.util.ArrayList;

public final class NavigationRouteTask extends RouteFetchTask {
    private DirectionActivity activity;
    private int routeType;
    private boolean flag;

    public NavigationRouteTask(DirectionActivity activity, int routeType, boolean flag) {
        this.activity = activity;
        this.routeType = routeType;
        this.flag = flag;
    }

    @Override
    protected final void onRouteStep(int index, Route routeInfo) {
        activity.drawRoute(index, routeInfo);
    }

    @Override
    protected final void onRouteError() {
        DirectionActivity.setState(activity, DirectionState.SELECTION);
    }

    @Override
    protected final void onRouteLoaded(ArrayList<Route> routes) {
        // Ignores results unless a driving, walking or navigation load is still running, so a late
        // result does not touch a planner that has moved on.
        if (!DirectionActivity.getState(activity).equals(DirectionState.LOADING_DRIVEING)) {
            if (!DirectionActivity.getState(activity).equals(DirectionState.LOADING_WALKING)) {
                if (!DirectionActivity.getState(activity).equals(DirectionState.LOADING_NAVIGATION)) {
                    return;
                }
            }
        }
        // A null or empty result shows the no-route dialog and resets to selection.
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
            // Fragment i wraps route i and is appended after any fragments already present.
            list.add(DirectionFragment.newInstance(i, directionInfo));
            i++;
        }
        // A failure while switching mode or selecting the first route shows the parse-failure
        // dialog and resets to selection. Stored routes and fragments stay.
        try {
            activity.switchMode(routeType);
            DirectionActivity.selectDesPointSetter(activity, routes.get(0));
        } catch (Exception e) {
            UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.route_parse_failed), null, false);
            DirectionActivity.setState(activity, DirectionState.SELECTION);
        }
    }

    /**
     * Requests the same route again with the same key, type and flag, unlike LoadRouteTask, which
     * first switches keys.
     */
    @Override
    protected final void onRouteLimitExceeded() {
        activity.routeWith(routeType, flag);
    }
}
