package ir.syvovel.ren.direction;

import static ir.syvovel.ren.ui.MapScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import ir.syvovel.ren.server.LocalWebServer;
import ir.syvovel.ren.ui.MapScreen;
import ir.syvovel.ren.ui.NavigationActivity;
import ir.syvovel.ren.ui.list.DirectionListActivity;
import unnamed.DirectionDao;
import unnamed.DirectionJsInterface;
import unnamed.DirectionState;
import unnamed.MapMarker;
import unnamed.PolylineHandle;
import unnamed.Route;
import unnamed.Step;

/** The route planner's jobs, run on its screen against the stand-in route service. */
@RunWith(RobolectricTestRunner.class)
public class DirectionActivityTest {
    private static final LatLng SRC = new LatLng(35.70, 51.40);
    private static final LatLng DES = new LatLng(35.72, 51.43);

    private Context context;
    private LocalWebServer web;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        context = RuntimeEnvironment.getApplication();
        web = LocalWebServer.start(context);
        // Started from the launcher, the app fetches its service keys and configuration.
        MapScreen.open(context);
        MapScreen.startFetched(context);
    }

    @After
    public void tearDown() {
        web.stop();
        FreshDatabase.reset();
    }

    private DirectionActivity open(Intent intent) {
        return Robolectric.buildActivity(DirectionActivity.class, intent).setup().get();
    }

    private DirectionActivity route(Intent intent) throws InterruptedException {
        intent.putExtra("src_loc", SRC);
        intent.putExtra("des_loc", DES);
        DirectionActivity activity = open(intent);
        waitFor(() -> DirectionActivity.getState(activity) == DirectionState.SHOWING_DRIVING);
        return activity;
    }

    private Intent planner() {
        return new Intent(context, DirectionActivity.class);
    }

    private static MapMarker marker(DirectionActivity activity, boolean src) {
        MapMarker found = null;
        for (MapMarker m : activity.mapHandle.getMarkers()) {
            if (!m.isRemoved() && m.getSnippet() != null && m.getSnippet().contains(src ? "\"source\"" : "\"destination\"")) {
                found = m;
            }
        }
        return found;
    }

    private static PolylineHandle line(DirectionActivity activity, Route route) {
        return DirectionActivity.findPolyline(activity, route);
    }

    /** A geocoder that names every position's street. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.getDefault());
            address.setThoroughfare("Azadi Street");
            address.setLocality("Tehran");
            return Collections.singletonList(address);
        }
    }

    /** The drawer's entry opens the planner from here to the map centre, both addresses looked up. */
    @Test
    @Config(shadows = StreetGeocoder.class)
    public void opensWithSourceDestinationAndAddresses() throws Exception {
        Intent intent = planner();
        intent.putExtra("map_new_loc", DES);
        DirectionActivity activity = open(intent);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> ((TextView) activity.findViewById(R.id.des_text)).getText().toString().contains("Azadi")
                && ((TextView) activity.findViewById(R.id.src_text)).getText().toString().contains("Azadi"));

        assertEquals(DirectionState.SELECTION, DirectionActivity.getState(activity));
        assertEquals(activity.getCurrentLatLng(), marker(activity, true).getPosition());
        assertEquals(DES, marker(activity, false).getPosition());
        assertTrue(DirectionActivity.getDrivingRoutes(activity).isEmpty());
    }

    /** Swap, a destination from the search picker, "my location" as the destination, a spot on the map as the source. */
    @Test
    public void picksAndChangesThePoints() throws Exception {
        Intent intent = planner();
        intent.putExtra("src_loc", SRC);
        intent.putExtra("map_new_loc", DES);
        DirectionActivity activity = open(intent);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        activity.findViewById(R.id.map_locate_button).performClick();
        assertEquals(DES, marker(activity, true).getPosition());

        activity.findViewById(R.id.des_clear_button).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7862, search.requestCode);
        LatLng picked = new LatLng(35.75, 51.38);
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("map_new_loc", picked));
        assertEquals(picked, DirectionActivity.getDesPoint(activity).toLatLng());
        assertEquals(picked, marker(activity, false).getPosition());

        activity.findViewById(R.id.des_pick_button).performClick();
        assertEquals(activity.getCurrentLatLng(), DirectionActivity.getDesPoint(activity).toLatLng());
        assertEquals(DES, DirectionActivity.getSrcPoint(activity).toLatLng());

        // A long press on the map opens the arc menu; its directions button makes the spot the source.
        LatLng tapped = new LatLng(35.71, 51.41);
        activity.mapHandle.longClickMap(tapped);
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.btn_direction).performClick();
        assertEquals(tapped, DirectionActivity.getSrcPoint(activity).toLatLng());
    }

    /** A car route with its alternative, each drawn, one page each; a swipe or a touch on a line picks one. */
    @Test
    public void carRoutesAreDrawnAndAnAlternativeIsChosen() throws Exception {
        DirectionActivity activity = route(planner());
        ArrayList<Route> routes = (ArrayList<Route>) DirectionActivity.getDrivingRoutes(activity);
        assertEquals(2, routes.size());
        assertEquals(routes.get(0), DirectionActivity.getSelectedRoute(activity));
        assertTrue(line(activity, routes.get(0)).getWidth() > line(activity, routes.get(1)).getWidth());
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(routes.get(0).distance.text + " ", ((TextView) activity.findViewById(2131296705)).getText().toString());

        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(routes.get(1), DirectionActivity.getSelectedRoute(activity));
        assertEquals(201f, line(activity, routes.get(1)).getZIndex(), 0);

        // A touch beside the first route's line picks it again.
        activity.mapHandle.clickMap(new LatLng(35.70004, 51.415));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(routes.get(0), DirectionActivity.getSelectedRoute(activity));
        assertEquals(0, pager.getCurrentItem());
    }

    /** A touch on the map away from the routes hides the panels and leaves the map; a second one brings the panels back. */
    @Test
    public void touchAwayFromTheRoutesHidesThePanelsButNotTheMap() throws Exception {
        DirectionActivity activity = route(planner());
        View map = activity.findViewById(R.id.map_container);
        View result = activity.findViewById(R.id.result_panel);
        activity.mapHandle.clickMap(new LatLng(37.5, 49.0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, result.getVisibility());
        assertEquals(View.VISIBLE, map.getVisibility());

        activity.mapHandle.clickMap(new LatLng(37.5, 49.0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, result.getVisibility());
    }

    /** The walking button loads walking routes and hides the car lines. */
    @Test
    public void walkingRouteReplacesTheCarRoute() throws Exception {
        DirectionActivity activity = route(planner());
        Route car = (Route) DirectionActivity.getDrivingRoutes(activity).get(0);
        activity.findViewById(R.id.walking_button).performClick();
        waitFor(() -> DirectionActivity.getState(activity) == DirectionState.SHOWING_WALKING);

        Route walk = (Route) DirectionActivity.getWalkingRoutes(activity).get(0);
        assertEquals(walk, DirectionActivity.getSelectedRoute(activity));
        assertTrue(walk.duration.value > 5 * car.duration.value);
        assertTrue(line(activity, walk).isVisible());
        assertFalse(line(activity, car).isVisible());

        activity.findViewById(R.id.driving_button).performClick();
        assertEquals(DirectionState.SHOWING_DRIVING, DirectionActivity.getState(activity));
        assertTrue(line(activity, car).isVisible());
    }

    /** Waypoints passed with the route pass into it. */
    @Test
    public void routeWithWaypointsPassesThem() throws Exception {
        LatLng via = new LatLng(35.69, 51.45);
        ArrayList<LatLng> waypoints = new ArrayList<>();
        waypoints.add(via);
        DirectionActivity activity = route(planner().putExtra("add_locs", waypoints));
        Route route = DirectionActivity.getSelectedRoute(activity);
        boolean passes = false;
        for (LatLng p : line(activity, route).getPoints()) {
            passes |= Math.abs(p.latitude - via.latitude) < 1e-5 && Math.abs(p.longitude - via.longitude) < 1e-5;
        }
        assertTrue(passes);
    }

    /** Starting navigation saves the route and opens navigation with it; its success closes the planner. */
    @Test
    public void startNavigationSavesTheRoute() throws Exception {
        DirectionActivity activity = route(planner());
        int before = DirectionDao.listDirections(context, 0).size();
        activity.findViewById(R.id.start_nav_button).performClick();

        List<Route> saved = DirectionDao.listDirections(context, 0);
        assertEquals(before + 1, saved.size());
        ShadowActivity.IntentForResult nav = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1723, nav.requestCode);
        assertEquals(saved.get(0).id, nav.intent.getLongExtra("direction_id_Key", -1));
        assertEquals(DES, nav.intent.getParcelableExtra("des_loc"));

        // Navigation opens on the saved route as it is.
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, nav.intent).setup().get();
        assertEquals(saved.get(0).id, NavigationActivity.getCurrentRoute(navigation).id);
        assertEquals(NavigationActivity.getCurrentRoute(navigation).steps.size(), NavigationActivity.getViewPager(navigation).getAdapter().getCount());

        shadowOf(activity).receiveResult(nav.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
    }

    /** A route opened from the saved list is navigated at once. */
    @Test
    public void savedRouteOpensIntoNavigation() throws Exception {
        DirectionActivity first = route(planner());
        long id = DirectionActivity.saveDirection(context, DirectionActivity.getSelectedRoute(first));

        DirectionActivity activity = open(planner());
        int before = DirectionDao.listDirections(context, 0).size();
        activity.findViewById(R.id.direction_list_button).performClick();
        ShadowActivity.IntentForResult list = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(20, list.requestCode);
        assertEquals(DirectionListActivity.class.getName(), list.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(list.intent, Activity.RESULT_OK, new Intent().putExtra("load_direction", id));

        ShadowActivity.IntentForResult nav = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1723, nav.requestCode);
        assertEquals(id, nav.intent.getLongExtra("direction_id_Key", -1));
        assertEquals(before, DirectionDao.listDirections(context, 0).size());
        assertEquals(DES, marker(activity, false).getPosition());
    }

    /** The route page's bridge gives each step its own distance and duration. */
    @Test
    public void routePageStepsKeepTheirOwnDistanceAndDuration() {
        DirectionActivity activity = open(planner());
        new DirectionJsInterface(activity, activity).setDirection(1, 0,
                new double[]{35.70, 35.70, 35.71}, new double[]{51.40, 51.42, 51.42},
                new double[]{35.70, 35.71, 35.72}, new double[]{51.42, 51.42, 51.43},
                new String[]{"a", "b", "c"}, new String[]{"straight", "turn-left", "destination"},
                new String[]{"1 min", "2 min", "3 min"}, new int[]{60, 120, 180},
                new String[]{"1 km", "2 km", "3 km"}, new int[]{1000, 2000, 3000},
                "6 min", 360, "6 km", 6000);
        List<Step> steps = ((Route) DirectionActivity.getDrivingRoutes(activity).get(0)).steps;
        for (int i = 0; i < 3; i++) {
            assertEquals(1000 * (i + 1), steps.get(i).distance.value.intValue());
            assertEquals(60 * (i + 1), steps.get(i).duration.value.intValue());
        }
    }

    /** Back with the drawer open closes it. */
    @Test
    public void backClosesTheOpenDrawer() {
        DirectionActivity activity = open(planner());
        DrawerLayout drawer = DirectionActivity.getDrawer(activity);
        activity.findViewById(R.id.my_location_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        assertTrue(drawer.isDrawerOpen(DirectionActivity.getDrawerView(activity)));

        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(DirectionActivity.getDrawerView(activity)));
    }
}
