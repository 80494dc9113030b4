package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;

/** The launcher: the map screen with its splash gate. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FreshDatabase.reset();
    }

    private MapActivity launch() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MapActivity.class.getName(), launch.getComponent().getClassName());
        MapActivity map = Robolectric.buildActivity(MapActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return map;
    }

    private static ShadowActivity.IntentForResult splashRequest(MapActivity map) {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(map).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null
                    && SplashActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void startsAtTheDefaultPositionBehindTheSplash() {
        MapActivity map = launch();
        ShadowActivity.IntentForResult splash = splashRequest(map);
        assertNotNull(splash);
        assertEquals(326, splash.requestCode);

        shadowOf(map).receiveResult(splash.intent, Activity.RESULT_OK, null);

        assertFalse(map.isFinishing());
        // No centre was remembered: the camera starts at the device's position (the default
        // position while there is no fix) at zoom 15.01.
        CameraPosition camera = map.mapHandle.getCameraPosition();
        assertEquals(map.getCurrentLatLng().latitude, camera.target.latitude, 1e-4);
        assertEquals(map.getCurrentLatLng().longitude, camera.target.longitude, 1e-4);
        assertEquals(15.01f, camera.zoom, 1e-3f);
    }

    @Test
    public void speedometerShowsTheFixSpeedInRedAbove100() {
        shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        MapActivity map = launch();
        shadowOf(map).receiveResult(splashRequest(map).intent, Activity.RESULT_OK, null);

        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.70);
        fix.setLongitude(51.40);
        fix.setSpeed(30f);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        android.widget.TextView speed = map.findViewById(2131296969);
        assertTrue(speed.getText().toString().startsWith("108"));
        assertEquals(android.graphics.Color.RED, speed.getCurrentTextColor());
    }

    @Test
    public void zoomInButtonStepsToTheNextWholeZoom() {
        MapActivity map = launch();
        shadowOf(map).receiveResult(splashRequest(map).intent, Activity.RESULT_OK, null);

        map.findViewById(2131296976).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // From 15.01 the next whole level, 16, is far enough: no skip.
        assertEquals(16f, map.mapHandle.getCameraPosition().zoom, 1e-3f);
    }

    @Test
    public void theMapCentreIsRememberedForTheNextStart() {
        org.robolectric.android.controller.ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        MapActivity map = controller.get();
        shadowOf(map).receiveResult(splashRequest(map).intent, Activity.RESULT_OK, null);
        // The user drags the map to another place.
        map.mapHandle.setCamera(new CameraPosition(new com.google.android.gms.maps.model.LatLng(35.72, 51.33), 15.01f, 0, 0), 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        controller.pause().stop().destroy();

        MapActivity next = launch();
        shadowOf(next).receiveResult(splashRequest(next).intent, Activity.RESULT_OK, null);
        assertEquals(35.72, next.mapHandle.getCameraPosition().target.latitude, 1e-3);
        assertEquals(51.33, next.mapHandle.getCameraPosition().target.longitude, 1e-3);
    }

    @Test
    public void refusedLocationPermissionShowsTheSettingsDialog() {
        MapActivity map = launch();
        shadowOf(map).receiveResult(splashRequest(map).intent, Activity.RESULT_OK, null);
        // The map asked for the location permission; the user refuses.
        assertEquals(3324, shadowOf(map).getLastRequestedPermission().requestCode);

        map.onRequestPermissionsResult(3324, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});

        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(map.getString(ir.syvovel.ren.R.string.permission_location_msg),
                shadowOf(dialog).getMessage().toString());
        // Cancel while still refused closes the map screen.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(map.isFinishing());
    }

    @Test
    public void theMapIsSetUpWithItsControls() {
        MapActivity map = launch();
        shadowOf(map).receiveResult(splashRequest(map).intent, Activity.RESULT_OK, null);

        unnamed.UiSettingsHandle settings = map.mapHandle.getUiSettings();
        assertFalse(settings.isZoomControlsEnabled());
        assertTrue(settings.isCompassEnabled());
        assertTrue(settings.isRotateGesturesEnabled());
        assertFalse(settings.isMapToolbarEnabled());
        assertEquals(0f, map.mapHandle.getCameraPosition().bearing, 1e-6f);
        assertEquals(0f, map.mapHandle.getCameraPosition().tilt, 1e-6f);
    }

    @Test
    public void closesWhenTheSplashIsCancelled() {
        MapActivity map = launch();
        ShadowActivity.IntentForResult splash = splashRequest(map);

        shadowOf(map).receiveResult(splash.intent, Activity.RESULT_CANCELED, null);

        assertTrue(map.isFinishing());
    }
}
