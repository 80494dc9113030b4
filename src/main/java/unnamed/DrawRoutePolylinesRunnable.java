/*
 * Applies the route chosen in the pager to the map. It makes that route's direction the planner's
 * selection and gives every route's polyline the primary color, a width scaled from 6 and z-index
 * 200. It then gives the selected route's line the secondary color, a width scaled from 9 and
 * z-index 201, so it draws above the others.
 */
package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;

import java.util.Iterator;

public final class DrawRoutePolylinesRunnable implements Runnable {
    private DirectionActivity activity;
    private RoutePagerAdapter routes;
    private int routeIndex;

    public DrawRoutePolylinesRunnable(DirectionActivity activity, RoutePagerAdapter routePagerAdapter, int selectedRouteIndex) {
        this.activity = activity;
        routes = routePagerAdapter;
        routeIndex = selectedRouteIndex;
    }

    @Override
    public final void run() {
        // routeIndex must be a valid pager position. The selection has to be set here, before the
        // final three calls look up its polyline.
        DirectionActivity.selectDesPointSetter(activity, ((DirectionFragment) ((RoutePagerAdapter) routes).getItem(routeIndex)).getDirection());
        // Draw every route thin first, then highlight the selected one on top
        Iterator it = ((RoutePagerAdapter) routes).fragments.iterator();
        while (it.hasNext()) {
            PolylineHandle findPolyline = DirectionActivity.findPolyline(activity, ((DirectionFragment) it.next()).getDirection());
            findPolyline.setColor(RouteColors.primaryColor);
            findPolyline.setWidth((float) MapHelper.scaleForDensity(6, activity.getResources()));
            findPolyline.setZIndex(200.0f);
        }
        // These calls run after the loop, so they overwrite the thin style the loop just gave the
        // same line.
        DirectionActivity.findPolyline(activity, DirectionActivity.getSelectedRoute(activity)).setColor(RouteColors.secondaryColor);
        DirectionActivity.findPolyline(activity, DirectionActivity.getSelectedRoute(activity)).setWidth((float) MapHelper.scaleForDensity(9, activity.getResources()));
        DirectionActivity.findPolyline(activity, DirectionActivity.getSelectedRoute(activity)).setZIndex(201.0f);
    }
}
