package ir.syvovel.ren.direction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.R;
import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.server.LocalWebServer;
import ir.syvovel.ren.ui.list.DirectionListActivity;
import unnamed.AdInfo;
import unnamed.DirectionDao;
import unnamed.DirectionListAdapter;
import unnamed.DirectionsHelper;
import unnamed.Place;
import unnamed.ProductDao;
import unnamed.Route;
import unnamed.Step;

/**
 * The route planner's jobs that run while its map screen is out of the build: routes asked of the
 * stand-in web service the way the planner's tasks ask them (DirectionsTask, DirectionsTask2,
 * WaypointsDirectionsTask, RouteFetchTask) and parsed by DirectionsHelper; saving a route; the
 * saved-route list.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlannerTest {

    private static final LatLng SRC = new LatLng(35.70, 51.40);
    private static final LatLng DES = new LatLng(35.72, 51.43);

    private Context context;
    private LocalWebServer web;

    @Before
    public void startServer() throws Exception {
        ir.syvovel.ren.FreshDatabase.reset();
        context = RuntimeEnvironment.getApplication();
        web = LocalWebServer.start(context);
    }

    @After
    public void stopServer() {
        web.stop();
    }

    private static Place place(LatLng p) {
        return new Place(p, 15.01f);
    }

    private static int stepMetres(Route route) {
        int total = 0;
        for (Step step : route.steps) {
            total += step.distance.value;
        }
        return total;
    }

    /** J3: a car route (sws) has its distance in distance and its time in duration, at car speed. */
    @Test
    public void carRouteHasDistanceAndTime() {
        JsonObject answer = WebServiceHandler.getRoute(context, 1, SRC, DES, new ArrayList<LatLng>(), false, unnamed.UiHelper.getRoutingOption(context));
        Pair<String, ArrayList<Route>> result = DirectionsHelper.parseGraphHopperRoutes(context, place(SRC), place(DES), 1, answer);

        assertEquals("OK", result.first);
        assertEquals(1, result.second.size());
        Route route = result.second.get(0);
        int metres = route.distance.value;
        assertTrue(metres > 4000 && metres < 5000);
        assertEquals(metres * 3.6 / 40, route.duration.value, 2);
        assertEquals(metres, stepMetres(route), 2);
        assertEquals("turn-left", route.steps.get(1).maneuver);
        assertEquals("destination", route.steps.get(route.steps.size() - 1).maneuver);
        assertEquals(DES.latitude, route.points.get(route.points.size() - 1).latitude, 1e-5);
    }

    /** J4: a walking route takes walking time for the same way. */
    @Test
    public void walkingRouteTakesWalkingTime() {
        JsonObject answer = WebServiceHandler.getGoogleRoute(context, 2, SRC, DES, new ArrayList<LatLng>(), false, "");
        Pair<String, ArrayList<Route>> result = DirectionsHelper.parseGoogleRoutes(context, place(SRC), place(DES), 1, answer);

        assertEquals("OK", result.first);
        assertEquals(1, result.second.size());
        Route route = result.second.get(0);
        assertEquals(route.distance.value * 3.6 / 5, route.duration.value, 2);
        Step second = route.steps.get(1);
        assertEquals(second.getEndLocation().latitude, route.steps.get(1).points.get(second.points.size() - 1).latitude, 1e-9);
    }

    /** J5: asking for alternatives gives two different routes, each once. */
    @Test
    public void alternativesGiveTwoRoutes() {
        JsonObject answer = WebServiceHandler.getRoute(context, 1, SRC, DES, new ArrayList<LatLng>(), true, false);
        Pair<String, ArrayList<Route>> result = DirectionsHelper.parseGraphHopperRoutes(context, place(SRC), place(DES), 1, answer);

        assertEquals(2, result.second.size());
        assertFalse(result.second.get(0).steps.get(1).maneuver.equals(result.second.get(1).steps.get(1).maneuver));
        assertEquals(result.second.get(0).distance.value, result.second.get(1).distance.value, 2);
    }

    /** J6: a route through a waypoint passes it (nws, and auto which dispatches on "provider"). */
    @Test
    public void routeWithWaypointPassesIt() {
        ArrayList<LatLng> waypoints = new ArrayList<>();
        waypoints.add(new LatLng(35.69, 51.45));

        JsonObject osrm = WebServiceHandler.getNRoute(context, SRC, DES, waypoints, false, "key");
        Route route = DirectionsHelper.parseOsrmRoutes(context, place(SRC), place(DES), 1, osrm).second.get(0);
        JsonObject auto = WebServiceHandler.getGoogleRoute(context, 1, SRC, DES, waypoints, false, "key");
        Route autoRoute = DirectionsHelper.parseRoutes(context, place(SRC), place(DES), 1, auto).second.get(0);

        for (Route r : new Route[]{route, autoRoute}) {
            boolean passes = false;
            for (LatLng p : r.points) {
                passes |= Math.abs(p.latitude - 35.69) < 1e-5 && Math.abs(p.longitude - 51.45) < 1e-5;
            }
            assertTrue(passes);
            assertTrue(r.distance.value > 6000);
        }
        assertEquals("destination", route.steps.get(route.steps.size() - 1).maneuver);
    }

    /** J7: a route saved for navigation reads back with its distance, time, points and steps. */
    @Test
    public void savedRouteReadsBack() {
        JsonObject answer = WebServiceHandler.getRoute(context, 1, SRC, DES, new ArrayList<LatLng>(), false, false);
        Route route = DirectionsHelper.parseGraphHopperRoutes(context, place(SRC), place(DES), 1, answer).second.get(0);
        route.summary = context.getString(R.string.route_from) + " test";

        long id = DirectionDao.insertDirection(context, route);
        Route read = DirectionDao.findDirection(context, id);

        assertEquals(route.summary, read.summary);
        assertEquals(route.distance.value, read.distance.value);
        assertEquals(route.duration.value, read.duration.value);
        assertEquals(route.points.size(), read.points.size());
        assertEquals(route.steps.size(), read.steps.size());
        assertEquals(route.steps.get(1).distance.value, read.steps.get(1).distance.value);
        assertTrue(read.saved);
    }

    /** J8: the saved routes are listed, filtered, deleted, and opened only once product 1001 is bought. */
    @Test
    public void savedRoutesListFilterDeleteOpen() {
        JsonObject answer = WebServiceHandler.getRoute(context, 1, SRC, DES, new ArrayList<LatLng>(), false, false);
        Route route = DirectionsHelper.parseGraphHopperRoutes(context, place(SRC), place(DES), 1, answer).second.get(0);
        route.summary = "to work";
        long workId = DirectionDao.insertDirection(context, route);
        route.summary = "to school";
        DirectionDao.insertDirection(context, route);

        ActivityController<DirectionListActivity> controller = Robolectric.buildActivity(DirectionListActivity.class).setup();
        DirectionListActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.directionList);
        DirectionListAdapter adapter = DirectionListActivity.getDirectionAdapter(activity);
        assertEquals(2, adapter.getCount());

        ((EditText) activity.findViewById(R.id.dirctionfilter)).setText("work");
        ShadowLooper.idleMainLooper();
        assertEquals(1, adapter.getCount());
        assertEquals(workId, adapter.getDirection(0).id);

        // Opening is refused while the product is not bought.
        View row = adapter.getView(0, null, list);
        row.findViewById(2131296588).performClick();
        assertFalse(activity.isFinishing());

        AdInfo product = ProductDao.getProductById(context, 1001);
        if (product == null) {
            ProductDao.saveProduct(context, new AdInfo(1001, "direction", 0, "", 0, 3, "direction", "", "", 0L));
        } else {
            product.status = 3;
            ProductDao.updateProduct(context, 1001, product);
        }
        row.findViewById(2131296588).performClick();
        assertTrue(activity.isFinishing());
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(workId, result.getLongExtra("load_direction", -1));

        // Select all and delete.
        ((EditText) activity.findViewById(R.id.dirctionfilter)).setText("");
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.dialog_next).performClick();
        activity.findViewById(R.id.dialog_cancel).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, DirectionDao.listDirections(context, 0).size());
        assertNull(DirectionDao.findDirection(context, workId));
    }
}
