package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import ir.syvovel.ren.ui.LocationListenerActivity;

public final class LocationLogListener implements LocationListener {
	public LocationLogListener(LocationListenerActivity activity) {

	}

	public LocationLogListener(LocationListenerActivity activity, byte b) {
		this(activity);
	}

	/**
	 * This only records the fix as the network location. Nothing goes to the activity, and provider
	 * changes are ignored.
	 */
	@Override
	public final void onLocationChanged(Location location) {
		LocationListenerActivity.setNetworkLocation(location);
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public final void onProviderEnabled(String provider) {

	}

	@Override
	public final void onProviderDisabled(String provider) {

	}
}
