package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device position as the map screen's base tracks it, on a bare screen on the same base and
 * on the map screen itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackingTest {

    public static class TrackingScreen extends LocationListenerActivity {
        final List<LatLng> updates = new ArrayList<>();

        @Override
        public void onLocationUpdate(LatLng location, float speed, float direction, float accuracy) {
            updates.add(location);
        }

        @Override
        protected void onPermissionGranted() {
        }
    }

    private static Location fix(String provider, double lat, double lng, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10f);
        location.setTime(time);
        return location;
    }

    @Test
    public void twoFixesReachTheCurrentPosition() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        TrackingScreen screen = Robolectric.buildActivity(TrackingScreen.class).setup().get();
        long now = System.currentTimeMillis();

        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 35.70, 51.40, now - 180000));
        ShadowLooper.idleMainLooper();
        assertEquals(new LatLng(35.70, 51.40), screen.getCurrentLatLng());
        assertEquals(1, screen.updates.size());

        // A fix three minutes newer wins.
        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 35.75, 51.45, now));
        ShadowLooper.idleMainLooper();
        assertEquals(new LatLng(35.75, 51.45), screen.getCurrentLatLng());
        assertEquals(35.75, screen.getCurrentLocation().getLatitude(), 1e-9);
    }

    @Test
    public void fineLocationAloneIsEnoughForTheMapScreenToTrack() {
        ir.syvovel.ren.FreshDatabase.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The splash covers the map screen and returns, so the screen pauses and resumes.
        new MapScreen(RuntimeEnvironment.getApplication());
        assertFalse(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }
}
