/*
 * Stores each location fix as the GPS location and passes its position, speed, bearing and
 * accuracy to the activity. It then stamps the update time. Disabling a provider calls the
 * activity's onLocationUpdated; status changes and enabling are ignored.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.LocationListenerActivity;

public final class MapLocationListener implements LocationListener {
	private LocationListenerActivity activity;

	public MapLocationListener(LocationListenerActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this only delegates to the one-argument constructor.
	 */
	public MapLocationListener(LocationListenerActivity activity, byte b) {
		this(activity);
	}

	/**
	 * The fix is stored as the GPS location and forwarded to the activity. Then the update
	 * time is recorded in milliseconds.
	 */
	@Override
	public final void onLocationChanged(Location location) {
		LocationListenerActivity.setGpsLocation(location);
		activity.onLocationUpdate(new LatLng(location.getLatitude(), location.getLongitude()), location.getSpeed(), location.getBearing(), location.getAccuracy());
		// System.currentTimeMillis is wall-clock time, so this stamp shifts if the device clock is
		// changed.
		LocationListenerActivity.setLastUpdateTime(activity, System.currentTimeMillis());
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public final void onProviderEnabled(String provider) {

	}

	@Override
	public final void onProviderDisabled(String provider) {
		activity.onLocationUpdated();
	}
}
