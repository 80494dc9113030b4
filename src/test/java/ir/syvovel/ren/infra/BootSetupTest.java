package ir.syvovel.ren.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.syvovel.ads.ConnectivityChangeBroadcastReceiver;
import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.reciever.BootCompleteReceiverMangerNotUsed;

@RunWith(RobolectricTestRunner.class)
public class BootSetupTest {

    @Test
    public void receiverWorkRunsThroughTheServiceAndArmsTheAlarms() {
        FreshDatabase.reset();
        Application context = RuntimeEnvironment.getApplication();
        new BootCompleteReceiverMangerNotUsed().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(ExecuterIntentService.class.getName(), started.getComponent().getClassName());
        assertEquals(BootCompleteReceiverMangerNotUsed.class.getCanonicalName(), started.getStringExtra("reciver_classname"));

        Robolectric.buildService(ExecuterIntentService.class, started).create().get().onHandleIntent(started);

        assertEquals(unnamed.UiHelper.getInstallDate(context).getTime(),
                PreferenceManager.getDefaultSharedPreferences(context).getLong("app_install_date_1", -1));
        assertNotNull(PendingIntent.getBroadcast(context, 3979, new Intent(context, ConnectivityChangeBroadcastReceiver.class),
                PendingIntent.FLAG_NO_CREATE));
    }
}
