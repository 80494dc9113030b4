package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import ir.syvovel.ren.infra.ScaleBar;
import ir.syvovel.ren.infra.customBottomSheet.BottomSheetBehaviorGoogleMapsLike;

/** Jobs of the map screen, each started from the launcher as a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenJobsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FreshDatabase.reset();
    }

    /** Starts the launcher; the splash covers the map, the user passes it and the map comes back. */
    private ActivityController<MapActivity> launch() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, launch).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MapActivity map = controller.get();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(map).getNextStartedActivityForResult()) != null) {
            if (next.requestCode == 326) {
                controller.pause().stop().restart().start();
                shadowOf(map).receiveResult(next.intent, Activity.RESULT_OK, null);
                controller.resume().windowFocusChanged(true);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return controller;
            }
        }
        throw new AssertionError("the map screen did not start the splash");
    }

    @Test
    public void firstRunOfflineShowsADialogThatClosesTheApp() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MapActivity map = launch().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(map.getString(2131755458), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(map.isFinishing());
    }

    @Test
    public void tapsOnTheMapToggleThePanelsOrCollapseTheSheet() {
        MapActivity map = launch().get();
        BottomSheetBehaviorGoogleMapsLike<View> sheet = BottomSheetBehaviorGoogleMapsLike.from(map.findViewById(2131296544));
        View panels = map.findViewById(2131296917);
        assertEquals(BottomSheetBehaviorGoogleMapsLike.STATE_COLLAPSED, sheet.state);

        map.mapHandle.clickMap(new LatLng(35.70, 51.40));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, panels.getVisibility());

        map.mapHandle.clickMap(new LatLng(35.70, 51.40));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, panels.getVisibility());

        // With the sheet pulled up, a tap only collapses it.
        sheet.setState(BottomSheetBehaviorGoogleMapsLike.STATE_ANCHOR_POINT);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        map.mapHandle.clickMap(new LatLng(35.70, 51.40));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(BottomSheetBehaviorGoogleMapsLike.STATE_COLLAPSED, sheet.state);
        assertEquals(View.VISIBLE, panels.getVisibility());
    }

    @Test
    public void followMyLocationTurnsOnAfterTheHoldAndTracksFixes() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MapActivity map = launch().get();
        View follow = map.findViewById(2131296967);

        follow.performClick();
        assertFalse(follow.isEnabled());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(follow.isEnabled());
        assertEquals(R.drawable.ic_record_stop, shadowOf(((android.widget.ImageView) follow).getDrawable()).getCreatedFromResId());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.75);
        fix.setLongitude(51.45);
        fix.setBearing(90f);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        CameraPosition camera = map.mapHandle.getCameraPosition();
        assertEquals(35.75, camera.target.latitude, 1e-4);
        assertEquals(51.45, camera.target.longitude, 1e-4);
        assertEquals(90f, camera.bearing, 1e-3f);
    }

    /** The text the scale bar draws at the map's present camera. */
    private static String scaleText(ScaleBar bar) {
        final List<String> texts = new ArrayList<>();
        bar.draw(new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        assertEquals(1, texts.size());
        return texts.get(0);
    }

    @Test
    public void scaleBarShowsTheGroundLengthOfItsBar() {
        MapActivity map = launch().get();
        ViewGroup container = map.findViewById(2131296962);
        ScaleBar bar = (ScaleBar) container.getChildAt(container.getChildCount() - 1);
        // 0.625 inch of screen at the camera's latitude and zoom (256 px tiles, Web Mercator).
        double inch = map.getResources().getDisplayMetrics().xdpi / 1.6;
        CameraPosition camera = map.mapHandle.getCameraPosition();
        double metres = inch * 156543.034 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom);

        String[] far = scaleText(bar).split(" ");
        assertEquals(map.getString(R.string.abr_distance_Km), far[1]);
        assertEquals(metres / 1000, Double.parseDouble(far[0]), 0.02);

        map.mapHandle.setCamera(new CameraPosition(camera.target, 19f, 0, 0), 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String[] near = scaleText(bar).split(" ");
        assertEquals(map.getString(R.string.abr_distance_meter), near[1]);
        assertEquals(metres / 16, Double.parseDouble(near[0]), 1.0);
    }

    @Test
    public void backKeyCollapsesTheSheetBeforeLeaving() {
        MapActivity map = launch().get();
        BottomSheetBehaviorGoogleMapsLike<View> sheet = BottomSheetBehaviorGoogleMapsLike.from(map.findViewById(2131296544));

        // The user pulls the sheet all the way up.
        sheet.setState(BottomSheetBehaviorGoogleMapsLike.STATE_EXPANDED);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(BottomSheetBehaviorGoogleMapsLike.STATE_EXPANDED, sheet.state);
        assertEquals(View.VISIBLE, map.findViewById(R.id.shadow_overlay).getVisibility());

        map.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(BottomSheetBehaviorGoogleMapsLike.STATE_COLLAPSED, sheet.state);
        assertEquals(View.GONE, map.findViewById(R.id.shadow_overlay).getVisibility());
        assertFalse(map.isFinishing());

        map.onBackPressed();
        assertTrue(map.isFinishing());
    }

    @Test
    public void startsWithTheMarkersSwitchedOff() {
        // The user switched the markers off in the settings on an earlier run.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_marker_visible", false).commit();
        try {
            MapActivity map = launch().get();
            assertFalse(map.isFinishing());
            assertTrue(map.mapHandle != null);
        } finally {
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove("is_marker_visible").commit();
        }
    }

    @Test
    public void leavingTheMapStopsTheRefreshTimer() throws Exception {
        ActivityController<MapActivity> controller = launch();
        java.lang.reflect.Field field = BaseMapActivity.class.getDeclaredField("refreshTimer");
        field.setAccessible(true);
        java.util.Timer timer = (java.util.Timer) field.get(controller.get());

        controller.pause().stop().destroy();

        try {
            timer.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            timer.cancel();
            throw new AssertionError("the refresh timer still runs after the map screen is gone");
        } catch (IllegalStateException cancelled) {
            // Timer already cancelled.
        }
    }
}
