/*
 * Runs the boot-time setup for this receiver. It records the install time in the default
 * preferences and schedules a repeating wake-up alarm that broadcasts to
 * ConnectivityChangeBroadcastReceiver, but only if no alarm with the same intent and request code
 * exists yet. It then refreshes the location alarm, and on Android N and later it registers a
 * WakupReceiver for connectivity changes.
 */
package ir.syvovel.ren.reciever;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;

import ir.syvovel.ads.ConnectivityChangeBroadcastReceiver;
import ir.syvovel.ren.listner.ReminderLocationListner;
import ir.syvovel.ren.watch.WakupReceiver;

import java.util.Calendar;
import java.util.Date;

import unnamed.UiHelper;

public class BootCompleteReceiverMangerNotUsed extends MyBroadcastReciever {

	@Override
	public final void onBootCompleted(Context context) {
		// store the install date in the default preferences
		Date installTime=UiHelper.getInstallDate(context);
		SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor spe=sp.edit();
		spe.putLong("app_install_date_1", installTime.getTime());
		// commit() writes synchronously before the alarm setup continues; its boolean result is
		// ignored.
		spe.commit();

		// register periodic checker for connectivity
		Intent i2 = new Intent(context, ConnectivityChangeBroadcastReceiver.class);
		// FLAG_NO_CREATE returns null when no matching PendingIntent exists. The null check
		// therefore detects an alarm that is already scheduled, which only works while both calls
		// use the same intent and request code 3979.
		PendingIntent test2 = PendingIntent.getBroadcast(context, 3979, i2, PendingIntent.FLAG_NO_CREATE);

		if(test2==null){
			PendingIntent pi2 = PendingIntent.getBroadcast(context, 3979, i2, PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager mgr2 = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTimeInMillis(System.currentTimeMillis());
			// The first fire is 1000*60*15 = 900,000 ms (15 minutes) after now, then it repeats
			// every 1000*60*60*3 = 10,800,000 ms (3 hours), waking the device.
			mgr2.setRepeating(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis() + (1000 * 60 * 15), 1000 * 60 * 60 * 3, pi2);
		}

		// refresh the location alarm
		ReminderLocationListner.refreshLocationAlarm(context);
		// on android N+ the connectivity receiver is registered at runtime
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			// The receiver is tied to the given context and stays registered only as long as that
			// context lives.
			context.registerReceiver(new WakupReceiver(), filter);
		}
	}
}
