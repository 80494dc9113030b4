package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import ir.syvovel.ren.listner.ReminderLocationListner;

/**
 * Takes the one GPS fix the reminder alarm asks for: stops both requests (GPS and the network
 * fallback) and checks the pending reminders against it.
 */
public class OneShotLocationListener implements LocationListener {
    private ReminderLocationListner owner;

    public OneShotLocationListener(ReminderLocationListner owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(Location location) {
        ReminderLocationListner.getLocationManager(this.owner).removeUpdates(ReminderLocationListner.getPrimaryLocationListener(this.owner));
        ReminderLocationListner.getLocationManager(this.owner).removeUpdates(ReminderLocationListner.getFallbackLocationListener(this.owner));
        this.owner.checkRemindersAgainstLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
