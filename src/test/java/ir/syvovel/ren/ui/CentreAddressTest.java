package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;

/** The address of the map centre comes through the Rx chain once the camera rests. */
@RunWith(RobolectricTestRunner.class)
public class CentreAddressTest {

    @Test
    public void twoQuickCameraPositionsGiveOneAddressAfterTheDebounce() {
        FreshDatabase.reset();
        MapActivity map = MapScreen.open(RuntimeEnvironment.getApplication());
        final int[] shown = {0};
        // The stream's subscription and its debounce clock are made to run on this thread.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            // The centre-address stream starts ten seconds after the start.
            ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);

            map.mStatusText.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(Editable s) { shown[0]++; }
            });
            map.mLocationListener.onNext(new LatLng(35.69, 51.39));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            map.mLocationListener.onNext(new LatLng(35.70, 51.34));
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, shown[0]);
            // After 3 s of rest the last position is geocoded and shown on the main thread.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaPlugins.reset();
        }

        // One address for the position the camera rested at; no geocoder answers here, so it is
        // the place of that position with no street names.
        assertEquals(1, shown[0]);
        assertEquals("", map.mStatusText.getText().toString());
    }
}
