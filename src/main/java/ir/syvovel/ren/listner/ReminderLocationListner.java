/*
 * Fires location-based reminders. refreshLocationAlarm loads the pending points from
 * GhararRepository and keeps a single static instance and a repeating six-minute broadcast alarm
 * while any exist, cancelling both when none are left. onBootCompleted refreshes that state and
 * asks GPS and network for one fix each through the two listener objects, whose first answer leads
 * to checkRemindersAgainstLocation. That method compares each point's distance to the new fix and
 * to the last stored fix, fires the points just entered, then records the new fix. The static
 * instance and pendingReminders are shared by every call.
 */
package ir.syvovel.ren.listner;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.R;
import ir.syvovel.ren.reciever.MyBroadcastReciever;
import ir.syvovel.ren.ui.ReminderActivity;

import java.util.Calendar;
import java.util.List;

import unnamed.GhararRepository;
import unnamed.GuardedLocationListener;
import unnamed.ListSettings;
import unnamed.MapHelper;
import android.support.v4.app.NotificationCompat;
import unnamed.OneShotLocationListener;
import unnamed.RingType;
import unnamed.SharedPoint;
import unnamed.SmsSender;
import unnamed.GprsType;
import unnamed.UiHelper;

public class ReminderLocationListner extends MyBroadcastReciever {

    /**
     * Created by refreshLocationAlarm and cleared when the alarm is cancelled; pendingReminders is shared and is reloaded
     * on every refresh.
     */
    private static ReminderLocationListner instance;

    /**
     * Set only by the private constructor; objects built with the public no-argument constructor,
     * as the system does for broadcasts, keep it null.
     */
    private Context context;

    /**
     * Replaced on each refreshLocationAlarm call and iterated by checkRemindersAgainstLocation, so
     * a check sees the list from the latest refresh.
     */
    private static List<SharedPoint> pendingReminders;

    /**
     * Both listeners hold this object, so a fix arriving on either can reach the context and the
     * other listener through the static accessors below.
     */
    private LocationListener primaryLocationListener = new OneShotLocationListener(this);
    private LocationListener fallbackLocationListener = new GuardedLocationListener(this);

    public ReminderLocationListner() {
    }

    public static LocationListener getPrimaryLocationListener(ReminderLocationListner listner) {
        return listner.primaryLocationListener;
    }

    public static Context getContext(ReminderLocationListner listner) {
        return listner.context;
    }

    public static LocationListener getFallbackLocationListener(ReminderLocationListner listner) {
        return listner.fallbackLocationListener;
    }

    /**
     * Looks the service up from the stored context on each call, so it needs an object built by
     * the private constructor.
     */
    public static LocationManager getLocationManager(ReminderLocationListner listner) {
        return (LocationManager) listner.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void refreshLocationAlarm(Context context) {
        pendingReminders = GhararRepository.getCanceledReminders(context);
        if (pendingReminders.size() > 0) {
            // Alarm setup runs only while instance is unset; it is cleared again when the alarm is
            // cancelled.
            if (instance == null) {
                instance = new ReminderLocationListner(context);
                // FLAG_NO_CREATE returns null instead of creating anything, so this only tests
                // whether a matching alarm PendingIntent already exists.
                boolean alarmUp = (PendingIntent.getBroadcast(context, 679975,
                        new Intent(context,
                                ReminderLocationListner.class),
                        PendingIntent.FLAG_NO_CREATE) != null);

                if (!alarmUp) {
                    // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request
                    // code and intent before the alarm is set.
                    PendingIntent pi = PendingIntent.getBroadcast(context, 679975,
                            new Intent(context,
                                    ReminderLocationListner.class),
                            PendingIntent.FLAG_CANCEL_CURRENT);

                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(System.currentTimeMillis());
                    // First trigger is now, then every 60000 × 6 = 360000 ms, which is six
                    // minutes; RTC_WAKEUP wakes the device for it.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), 60000 * 6, pi);
                }
            }
            // Resets the last location to (0, 0) when the last saved fix is more than six minutes
            // old; a fix saved at t and a refresh at t + 400000 ms passes the test. If
            // last_location_time was never saved, its default is the current time and the test is
            // false.
            if (System.currentTimeMillis() > PreferenceManager.getDefaultSharedPreferences(context).getLong("last_location_time", System.currentTimeMillis()) + 60000 * 6)
                UiHelper.setLastLocation(context, new LatLng(0, 0));
        } else {
            // With no pending points the alarm, if one exists, is cancelled and instance cleared,
            // so the next refresh that finds points sets the alarm up again.
            PendingIntent pi = PendingIntent.getBroadcast(context, 679975,
                    new Intent(context,
                            ReminderLocationListner.class),
                    PendingIntent.FLAG_NO_CREATE);
            if (pi != null)
                pi.cancel();
            instance = null;
        }
    }

    private ReminderLocationListner(Context context) {
        super();
        this.context = context;
    }

    /**
     * Uses the previous fix from the last_location_lat and last_location_lng preferences, parsed
     * from strings and defaulting to 0, as the "before" position for every point.
     */
    public final void checkRemindersAgainstLocation(Location location) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        double last_lat = Double.valueOf(prefs.getString("last_location_lat", "0"));
        double last_lng = Double.valueOf(prefs.getString("last_location_lng", "0"));
        LatLng oldLocation = new LatLng(last_lat, last_lng);
        // distanceBetween writes the distance in metres to results[0], so one array serves both
        // measurements of each point.
        float[] results = new float[2];
        for (SharedPoint point : pendingReminders) {
            ListSettings settings = point.syncInfo;
            LatLng myPoint = point.location.toLatLng();
            Location.distanceBetween(myPoint.latitude, myPoint.longitude, location.getLatitude(), location.getLongitude(), results);
            float prox;
            prox = results[0];
            Location.distanceBetween(myPoint.latitude, myPoint.longitude, oldLocation.latitude, oldLocation.longitude, results);

            // For example, 50 m now and 120 m at the previous fix fires; 50 m now and 60 m before
            // does not, so a point fires once per entry rather than at every check.
            float oldProx;
            oldProx = results[0];
            // Only fire when the point has just been entered within 70 meters
            if (prox <= 70 && oldProx > 70) {
                // When sortAscending is false the point is marked not pending and saved; otherwise
                // it is left unchanged and stays in this list.
                if (!settings.sortAscending) {
                    point.pending = false;
                    GhararRepository.update(context, point);
                }
                // Hidden points open ReminderActivity straight away with edit_mode false and play
                // the sound directly; the others post a notification whose tap opens the activity
                // with edit_mode true, and only they get applySettings.
                if (point.syncInfo.hidden) {
                    Intent intent = new Intent(context, ReminderActivity.class);
                    intent.putExtra("gharar", point);
                    intent.putExtra("edit_mode", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone r = RingtoneManager.getRingtone(context, uri);
                    r.play();
                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(850);
                } else {
                    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(
                            context)
                            .setSmallIcon(R.drawable.logo);
                    Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                    builder.setLargeIcon(bm);
                    builder = builder
                            .setContentTitle(point.title)
                            .setContentText(point.snippet)
                            .setSound(uri)
                            .setAutoCancel(true);


                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(850);
                    Intent notificationIntent = new Intent(context, ReminderActivity.class);
                    notificationIntent.putExtra("gharar", point);
                    notificationIntent.putExtra("edit_mode", true);
                    // A random request code from 0 to 999 usually keeps this PendingIntent, with
                    // its point extra, apart from those of earlier notifications.
                    PendingIntent contentIntent = PendingIntent.getActivity(context,
                            (int) (Math.random() * 1000), notificationIntent,
                            1);

                    builder.setContentIntent(contentIntent);
                    // Add as notification
                    NotificationManager manager = (NotificationManager) context.getSystemService(
                            Context.NOTIFICATION_SERVICE);
                    // The point id, narrowed to int, is the notification id, so a second firing of
                    // the same point replaces its notification.
                    manager.notify((int) point.id, builder.build());
                    applySettings(context, point.syncInfo);
                }
            }
        }
        // The new fix goes to UiHelper.setLastLocation and its time is saved as last_location_time
        // for refreshLocationAlarm's six-minute test; commit writes synchronously. A null fix sets
        // (0, 0) and leaves the time as it was.
        if (location != null) {
            UiHelper.setLastLocation(context, new LatLng(location.getLatitude(), location.getLongitude()));
            long time = System.currentTimeMillis();
            SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(context).edit();
            ed.putLong("last_location_time", time);
            ed.commit();
        } else {
            UiHelper.setLastLocation(context, new LatLng(0, 0));
        }
    }

    /**
     * Runs three independent steps, each gated by its own flag. showDetails with sort sets
     * MapHelper's toggle for GprsType OFF or ON, and enabled with filter sets silent mode for
     * RingType RING or SILENT. locked with a title and non-blank text passes both to
     * SmsSender.send and shows a toast. Any other sort or filter value leaves that setting alone,
     * and text of only spaces trims to empty and sends nothing.
     */
    public static void applySettings(Context context, ListSettings settings) {
        if (settings.showDetails && settings.sort != null) {
            if (settings.sort.equals(GprsType.OFF))
                MapHelper.setToggle(context, false);
            else if (settings.sort.equals(GprsType.ON))
                MapHelper.setToggle(context, true);
        }
        if (settings.enabled && settings.filter != null) {
            if (settings.filter.equals(RingType.RING))
                MapHelper.setSilent(context, false);
            else if (settings.filter.equals(RingType.SILENT))
                MapHelper.setSilent(context, true);
        }
        if (settings.locked && settings.title != null && settings.text != null && !settings.text.trim().equals("")) {
            SmsSender.send(settings.title, settings.text);
            Toast.makeText(context, R.string.locked_display, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

    }

    @Override
    public final void onBootCompleted(Context context) {
        // Refreshes with the application context, which the static instance keeps beyond this
        // broadcast, before instance is read.
        refreshLocationAlarm(context.getApplicationContext());
        // One fix per alarm: GPS through the primary listener, network through the fallback; the
        // first to answer stops both and checks the reminders.
        if (instance != null && pendingReminders.size() > 0) {
            LocationManager manager = getLocationManager(instance);
            manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, instance.primaryLocationListener, android.os.Looper.getMainLooper());
            manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, instance.fallbackLocationListener, android.os.Looper.getMainLooper());
        }
    }
}
