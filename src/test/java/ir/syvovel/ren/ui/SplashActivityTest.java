package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsTheVersionThenFinishesWithOk() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
        SplashActivity splash = controller.get();
        TextView version = splash.findViewById(R.id.app_version_text);
        assertTrue(version.getText().toString().contains("8.9.1"));
        assertFalse(version.getText().toString().contains("%s"));
        // Until the start-up wait is over the result stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(splash).getResultCode());

        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);

        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
    }
}
