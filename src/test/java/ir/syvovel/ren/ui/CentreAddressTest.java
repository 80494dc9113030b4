package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;

/** M22: the address of the map centre comes through the Rx chain once the camera rests. */
@RunWith(RobolectricTestRunner.class)
public class CentreAddressTest {

    @Test
    public void twoQuickCameraPositionsGiveOneAddressAfterTheDebounce() throws Exception {
        FreshDatabase.reset();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MapActivity map = Robolectric.buildActivity(MapActivity.class, launch).setup().get();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(map).getNextStartedActivityForResult()) != null) {
            if (next.requestCode == 326) {
                shadowOf(map).receiveResult(next.intent, Activity.RESULT_OK, null);
            }
        }
        // The centre-address stream starts ten seconds after the start.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);

        final int[] shown = {0};
        map.mStatusText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { shown[0]++; }
        });
        map.mLocationListener.onNext(new LatLng(35.69, 51.39));
        map.mLocationListener.onNext(new LatLng(35.70, 51.34));

        // The chain waits 3 s of rest on its own scheduler, then geocodes off the main thread.
        long end = System.currentTimeMillis() + 8000;
        while (shown[0] == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // One address for the position the camera rested at; no geocoder answers here, so it is
        // the place of that position with no street names.
        assertEquals(1, shown[0]);
        assertEquals("", map.mStatusText.getText().toString());
    }
}
