package ir.syvovel.ren.ui;

import static ir.syvovel.ren.ui.MapScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import ir.syvovel.ren.server.LocalWebServer;
import unnamed.AdInfo;
import unnamed.Constants;
import unnamed.DirectionDao;
import unnamed.DirectionsJsBridge;
import unnamed.ProductDao;
import unnamed.Route;

/** Turn-by-turn navigation against the stand-in route service, fed fixes through the location manager. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {
    private static final LatLng SRC = new LatLng(35.70, 51.40);
    private static final LatLng DES = new LatLng(35.72, 51.43);

    private Context context;
    private LocalWebServer web;
    private ShadowLocationManager locations;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        web = LocalWebServer.start(context);
        // Started from the launcher, the app fetches its service configuration.
        MapScreen.open(context);
        MapScreen.startFetched(context);
    }

    @After
    public void tearDown() {
        web.stop();
        FreshDatabase.reset();
    }

    private void fix(LatLng at, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(at.latitude);
        location.setLongitude(at.longitude);
        location.setAccuracy(5f);
        location.setSpeed(speed);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        locations.simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    private NavigationActivity navigate() throws InterruptedException {
        fix(SRC, 0);
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.putExtra("des_loc", DES);
        intent.putExtra("refrence_method", "test");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        waitFor(() -> NavigationActivity.getNavMode(activity) == Constants.MODE_NAVIGATING);
        return activity;
    }

    /** Navigation to DES as a user starts it: a long press on the map, then the arc menu's navigation button. */
    private NavigationActivity navigateFromTheMap() throws InterruptedException {
        MapScreen.webViewInstalled();
        fix(SRC, 0);
        MapActivity map = MapScreen.open(context);
        map.mapHandle.longClickMap(DES);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_navigation).performClick();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        waitFor(() -> NavigationActivity.getNavMode(activity) == Constants.MODE_NAVIGATING);
        return activity;
    }

    /** What is left is the route's length at the start (2709 m east, 2224 m north) and shrinks with the way driven. */
    @Test
    public void distanceLeftIsTheRouteLessTheWayDriven() throws Exception {
        NavigationActivity activity = navigateFromTheMap();
        assertEquals("4.9", text(activity, 2131296609));
        fix(SRC, 10);
        fix(new LatLng(35.70, 51.401), 10);
        // 500 m before the left turn.
        fix(new LatLng(35.70004, 51.4245), 10);
        assertEquals("2.7", text(activity, 2131296609));
    }

    /** The clear button leaves the screen as back's reset does: idle, no step panel, no destination. */
    @Test
    public void clearButtonDropsTheRouteStepsAndDestination() throws Exception {
        NavigationActivity activity = navigateFromTheMap();
        activity.findViewById(R.id.clear_route_button).performClick();
        assertEquals(Constants.MODE_IDLE, NavigationActivity.getNavMode(activity));
        assertEquals(View.GONE, NavigationActivity.getInfoPanel(activity).getVisibility());
        assertEquals(null, NavigationActivity.getDesPlace(activity));
    }

    /** With no user name stored, the saved route's title has none. */
    @Test
    public void savedRouteTitleWithoutAUserName() throws Exception {
        navigateFromTheMap();
        assertEquals(context.getString(R.string.route_from), DirectionDao.listDirections(context, 0).get(0).summary);
    }

    /** Navigation to a destination starts with the route from the service, saved, one page per step. */
    @Test
    public void startsWithTheRouteToTheDestination() throws Exception {
        NavigationActivity activity = navigate();
        Route route = NavigationActivity.getCurrentRoute(activity);
        // It is stored as the newest saved route.
        assertEquals(route.id, DirectionDao.listDirections(context, 0).get(0).id);
        assertEquals(route.steps.size(), NavigationActivity.getViewPager(activity).getAdapter().getCount());
        assertEquals("destination", route.steps.get(route.steps.size() - 1).maneuver);
        // The whole way is left (4933 m), in about 8 minutes at car speed.
        assertEquals("4.9", text(activity, 2131296609));
        assertEquals("0:8", text(activity, 2131297746));
        assertEquals(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(System.currentTimeMillis() + route.duration.value * 1000L)),
                text(activity, 2131296414));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Turns voice on; bought also buys product 1001 (status 3). */
    private void voiceOn(boolean bought) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_voice_on", true).commit();
        AdInfo product = ProductDao.getProductById(context, 1001);
        if (bought && product == null) {
            ProductDao.saveProduct(context, new AdInfo(1001, "direction", 0, "", 0, 3, "direction", "", "", 0L));
        } else if (bought) {
            product.status = 3;
            ProductDao.updateProduct(context, 1001, product);
        }
    }

    /** The media players the screen makes from now on. */
    private static List<ShadowMediaPlayer> players() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    /** Whether a player of the clip (told apart by its asset offset) has started. */
    private boolean played(List<ShadowMediaPlayer> players, String clip) throws Exception {
        DataSource source = DataSource.toDataSource(null, context.getAssets().openFd("sounds/" + clip).getStartOffset(), 0);
        for (ShadowMediaPlayer player : players) {
            if (player.getDataSource().equals(source) && player.getState() != ShadowMediaPlayer.State.PREPARED) {
                return true;
            }
        }
        return false;
    }

    /** Fixes along the route advance the steps, update what is left, move the camera and speak. */
    @Test
    public void fixesAlongTheRouteAdvanceAndSpeak() throws Exception {
        List<ShadowMediaPlayer> players = players();
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        try {
            voiceOn(true);
            NavigationActivity activity = navigate();
            assertEquals("turn-left", NavigationActivity.getCurrentRoute(activity).steps.get(1).maneuver);
            assertTrue(played(players, "o_b.mp3"));
            String before = text(activity, 2131296609);

            // The first fix only starts the heading history; the next passes the route's start.
            fix(SRC, 10);
            fix(new LatLng(35.70, 51.4001), 10);
            fix(new LatLng(35.70, 51.401), 10);
            assertEquals(1, activity.currentStep.index);
            assertEquals(1, NavigationActivity.getViewPager(activity).getCurrentItem());

            // 500 m before the left turn, a few metres off the road's line.
            fix(new LatLng(35.70004, 51.4245), 10);
            assertTrue(played(players, "500.mp3"));
            players.get(players.size() - 1).setState(ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
            shadowOf(NavigationActivity.getVoicePlayer(activity)).invokeCompletionListener();
            assertTrue(played(players, "l.mp3"));
            assertEquals(51.4245, activity.mapHandle.getCameraPosition().target.longitude, 0.003);
            assertEquals(45f, activity.mapHandle.getCameraPosition().tilt, 0);
            assertTrue(Float.parseFloat(text(activity, 2131296609)) < Float.parseFloat(before));

            // Round the corner: the destination is next.
            fix(new LatLng(35.70004, 51.42998), 10);
            fix(new LatLng(35.7005, 51.43004), 10);
            assertEquals(2, activity.currentStep.index);
            assertEquals("2.2", text(activity, 2131296609));
        } finally {
            DataSource.reset();
        }
    }

    /** At 5 m/s (18 km/h), 150 m before the left turn the 150 m call is spoken. */
    @Test
    public void slowFixNearTheTurnSpeaksTheHundredFiftyMetreCall() throws Exception {
        List<ShadowMediaPlayer> players = players();
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        try {
            voiceOn(true);
            NavigationActivity activity = navigate();
            fix(SRC, 5);
            fix(new LatLng(35.70, 51.4001), 5);
            fix(new LatLng(35.70, 51.401), 5);
            fix(new LatLng(35.70004, 51.4283), 5);
            assertTrue(played(players, "150.mp3"));
        } finally {
            DataSource.reset();
        }
    }

    /** A fix off the route for over 5 s asks for a new route from there. */
    @Test
    public void offTheRouteForFiveSecondsAsksANewRoute() throws Exception {
        NavigationActivity activity = navigate();
        Route first = NavigationActivity.getCurrentRoute(activity);
        fix(SRC, 10);
        fix(new LatLng(35.70004, 51.401), 10);
        LatLng off = new LatLng(35.705, 51.41);
        fix(off, 10);
        assertTrue(first == NavigationActivity.getCurrentRoute(activity));

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> NavigationActivity.getCurrentRoute(activity) != null && NavigationActivity.getCurrentRoute(activity) != first
                && NavigationActivity.getNavMode(activity) == Constants.MODE_NAVIGATING);
        Route next = NavigationActivity.getCurrentRoute(activity);
        assertEquals(off.toString(), next.points.get(0).toString());
        assertEquals(DES.toString(), next.points.get(next.points.size() - 1).toString());
    }

    /** A new destination picked by search while navigating replaces the route. */
    @Test
    public void searchChangesTheDestination() throws Exception {
        NavigationActivity activity = navigate();
        Route first = NavigationActivity.getCurrentRoute(activity);
        activity.findViewById(2131296963).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(104, search.requestCode);

        LatLng other = new LatLng(35.73, 51.39);
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("map_new_loc", other));
        waitFor(() -> NavigationActivity.getCurrentRoute(activity) != null && NavigationActivity.getCurrentRoute(activity) != first
                && NavigationActivity.getNavMode(activity) == Constants.MODE_NAVIGATING);
        Route next = NavigationActivity.getCurrentRoute(activity);
        assertEquals(other, NavigationActivity.getDesPlace(activity).toLatLng());
        assertEquals(other.toString(), next.points.get(next.points.size() - 1).toString());
    }

    /** Back stops the route first, then leaves; within the first minute the planner is told nothing came of it. */
    @Test
    public void backStopsTheRouteThenLeaves() throws Exception {
        NavigationActivity activity = navigate();
        activity.onBackPressed();
        assertEquals(null, NavigationActivity.getCurrentRoute(activity));
        assertEquals(Constants.MODE_IDLE, NavigationActivity.getNavMode(activity));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** The route page finishing without a route shows its message, and the screen closes once it is confirmed. */
    @Test
    public void routePageWithoutARouteClosesAfterItsMessage() throws Exception {
        NavigationActivity activity = navigate();
        new DirectionsJsBridge(activity, activity).directionFinished(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /** The points the service knows near the camera are shown while navigating. */
    @Test
    public void pointsNearTheCameraAreShown() throws Exception {
        // The categories synced from the service (the sync task is package-private).
        java.lang.reflect.Constructor<?> sync = Class.forName("unnamed.CategoryUpdateTask").getDeclaredConstructor(Context.class, Runnable.class);
        sync.setAccessible(true);
        ((Runnable) sync.newInstance(context, (Runnable) () -> { })).run();
        // No category cache yet, as in a fresh process.
        java.lang.reflect.Field cache = BaseMapActivity.class.getDeclaredField("categoryCache");
        cache.setAccessible(true);
        cache.set(null, null);
        NavigationActivity activity = navigate();
        // Shemshad Kebab House (101) lies 130 m from the start.
        waitFor(() -> new ArrayList<>(activity.placeMarkers).stream().anyMatch(shown -> shown.first.titleText.equals("101")));
    }

    /** Voice guidance: no prompt while product 1001 is unbought, nor with the ringer silent after it is bought. */
    @Test
    public void voiceStaysSilentUnboughtOrWithTheRingerSilent() throws Exception {
        List<ShadowMediaPlayer> players = players();
        voiceOn(false);
        NavigationActivity unbought = navigate();
        assertFalse(NavigationActivity.isVoiceEnabled(unbought));
        assertTrue(players.isEmpty());

        voiceOn(true);
        ((android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        NavigationActivity silent = navigate();
        assertFalse(NavigationActivity.isVoiceEnabled(silent));
        assertTrue(players.isEmpty());
    }
}
