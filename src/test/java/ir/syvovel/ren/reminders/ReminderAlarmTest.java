package ir.syvovel.ren.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.telephony.SmsManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ir.syvovel.ren.infra.ExecuterIntentService;
import ir.syvovel.ren.listner.ReminderLocationListner;
import ir.syvovel.ren.ui.ReminderActivity;
import unnamed.GhararRepository;
import unnamed.RingType;
import unnamed.SharedPoint;

/** The 6-minute alarm asks for a fix and fires the reminders just entered. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // the listener keeps its process-wide instance; each test has a fresh application
        Field instance = ReminderLocationListner.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ir.syvovel.ren.FreshDatabase.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // a notification sound the ringtone player can open
        android.net.Uri sound = android.net.Uri.parse("file:///system/media/audio/notifications/chime.ogg");
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION, sound);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private void fireAlarmWithFix(double lat, double lng) {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(6 * 60000, alarm.interval);
        PendingIntent operation = alarm.operation;
        assertEquals(679975, shadowOf(operation).getRequestCode());
        try {
            operation.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ExecuterIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(ExecuterIntentService.class, service).create().handleIntent();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        fix.setAccuracy(5);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void nearFixFiresFarFixDoesNot() {
        // a one-time reminder that silences the ringer and texts a contact
        long bakery = ReminderListTest.addReminder(app, "bakery", 35.7000, 51.4000);
        SharedPoint point = GhararRepository.getById(app, bakery);
        point.syncInfo.enabled = true;
        point.syncInfo.filter = RingType.SILENT;
        point.syncInfo.locked = true;
        point.syncInfo.title = "09121234567";
        point.syncInfo.text = "I am near the bakery";
        point.syncInfo.sortAscending = false;
        GhararRepository.update(app, point);
        // a repeating one that asks before it runs, 5 km away
        long park = ReminderListTest.addReminder(app, "park", 35.7450, 51.4000);
        SharedPoint asking = GhararRepository.getById(app, park);
        asking.syncInfo.hidden = true;
        asking.syncInfo.sortAscending = true;
        GhararRepository.update(app, asking);

        ReminderLocationListner.refreshLocationAlarm(app);

        // about 30 m from the bakery; the last fix (none) was farther
        fireAlarmWithFix(35.7003, 51.4000);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification shown = shadowOf(nm).getNotification((int) bakery);
        assertEquals("bakery", shadowOf(shown).getContentTitle().toString());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals("09121234567", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("I am near the bakery", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertFalse(GhararRepository.getById(app, bakery).pending);

        // the asking reminder opens ReminderActivity read-only instead of a notification
        fireAlarmWithFix(35.7452, 51.4001);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(opened.getBooleanExtra("edit_mode", true));
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertTrue(GhararRepository.getById(app, park).pending);
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class, opened).setup().get();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("reminder"));

        // a fix far from both fires nothing
        fireAlarmWithFix(35.8000, 51.6000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void reminderPendingAgainAfterAllFinishedSchedulesTheAlarmAgain() {
        long bakery = ReminderListTest.addReminder(app, "bakery", 35.7000, 51.4000);
        ReminderLocationListner.refreshLocationAlarm(app);
        SharedPoint point = GhararRepository.getById(app, bakery);
        point.pending = false;
        GhararRepository.update(app, point);
        ReminderLocationListner.refreshLocationAlarm(app);

        point.pending = true;
        GhararRepository.update(app, point);
        ReminderLocationListner.refreshLocationAlarm(app);

        fireAlarmWithFix(35.7003, 51.4000);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("bakery", shadowOf(shadowOf(nm).getNotification((int) bakery)).getContentTitle().toString());
    }
}
