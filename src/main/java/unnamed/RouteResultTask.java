/*
 * Subclass of WaypointsDirectionsTask that feeds results into DirectionActivity. Each route is
 * drawn as it arrives, the full list is stored for the route mode and turned into fragments, and
 * failures return the activity to SELECTION. Mode 1 stores the results as driving routes and any
 * other value stores them as walking routes.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.direction.DirectionActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class RouteResultTask
        extends WaypointsDirectionsTask {
    private DirectionActivity activity;
    /**
     * routeMode and useFlag are kept so that onQuotaExceeded can repeat the same request.
     */
    private int routeMode;
    private boolean useFlag;

    public RouteResultTask(DirectionActivity activity, int routeMode, boolean flag) {
        super();
        this.activity = activity;
        this.routeMode = routeMode;
        this.useFlag = flag;
    }

    @Override
    protected final void onDirectionLoaded(int routeNumber, Route route) {
        this.activity.drawRoute(routeNumber, route);
    }

    @Override
    protected final void onFailure() {
        DirectionActivity.setState(this.activity, DirectionState.SELECTION);
    }

    @Override
    protected final void onQuotaExceeded() {
        // A new key from DirectionsHelper.getRandomTip is set first, so the repeated routeWith
        // call that follows uses it.
        DirectionActivity.setServerKey(this.activity, DirectionsHelper.getRandomTip(
                this.activity.getApplicationContext()));
        this.activity.routeWith(this.routeMode, this.useFlag);
    }

    @Override
    protected final void onDirectionsLoaded(ArrayList<Route> routes) {
        // Results are ignored once the state has left loading, for example after it has gone back
        // to SELECTION.
        if (!DirectionActivity.getState(this.activity).equals(DirectionState.LOADING_DRIVEING) && !DirectionActivity.getState(this.activity).equals(DirectionState.LOADING_WALKING) && !DirectionActivity.getState(this.activity).equals(DirectionState.LOADING_NAVIGATION)) {
            // Results that arrive outside a loading state are dropped.
        } else if (routes != null && routes.size() != 0) {
            Iterator iterator;
            ArrayList fragments;
            int i;
            if (this.routeMode == 1) {
                DirectionActivity.setDrivingRoutes(this.activity, routes);
                fragments = DirectionActivity.getDrivingFragments(this.activity);
            } else {
                DirectionActivity.setWalkingRoutes(this.activity, routes);
                fragments = DirectionActivity.getWalkingFragments(this.activity);
            }

            // New fragments are appended to the existing list with indexes counted from 0; three
            // routes add fragments 0, 1 and 2.
            iterator = routes.iterator();
            i = 0;
            while (iterator.hasNext()) {
                Route route = (Route) iterator.next();
                fragments.add(DirectionFragment.newInstance(i, route));
                ++i;
            }

            // If switching mode or selecting the first route fails, the parse-failure dialog is
            // shown and the state resets to SELECTION, but the routes and fragments stored above
            // are kept.
            try {
                this.activity.switchMode(this.routeMode);
                DirectionActivity.selectDesPointSetter(this.activity, routes.get(0));
            } catch (Exception e) {
                UiHelper.showDialog(
                        this.activity,
                        this.activity.getString(R.string.error),
                        this.activity.getString(R.string.route_parse_failed),
                        null,
                        false);
                DirectionActivity.setState(this.activity, DirectionState.SELECTION);
            }
        } else {
            // A null list and an empty list both end up here.
            UiHelper.showDialog(
                    this.activity,
                    this.activity.getString(R.string.error),
                    this.activity.getString(R.string.no_route_found),
                    null,
                    false);
            DirectionActivity.setState(this.activity, DirectionState.SELECTION);
        }
    }
}
