/*
 * Abstract base activity that gathers device position from an API client built with
 * LocationServices.API and from the platform LocationManager's GPS and network providers. The
 * latest fixes sit in static fields shared by every instance, and getCurrentLatLng and
 * getCurrentLocation pick among them through MapHelper, falling back to DefaultLocation. onCreate
 * connects and registers the listeners, onResume reconnects and registers again or asks for
 * location permission, and onPause removes updates and disconnects. Fixes that reach
 * onLocationChanged are logged in locationHistory and forwarded to the onLocationUpdate hook;
 * subclasses must implement onPermissionGranted.
 */
package ir.syvovel.ren.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.R;
import ir.syvovel.ren.voice.VoiceRecognizerActivity;

import java.util.Date;
import java.util.LinkedHashMap;

import unnamed.ApiClient;
import unnamed.ConnectionCallbacks;
import unnamed.ConnectionFailedListener;
import unnamed.DefaultLocation;
import unnamed.GoogleApiClientBuilder;
import unnamed.LocationCache;
import unnamed.LocationCallbacks;
import unnamed.LocationDialogDismissListener;
import unnamed.LocationLogListener;
import unnamed.LocationServices;
import unnamed.MapHelper;
import unnamed.MapLocationListener;
import unnamed.OpenAppSettingsListener;

public abstract class LocationListenerActivity extends VoiceRecognizerActivity implements ConnectionCallbacks,
																						  ConnectionFailedListener,
																						  LocationCallbacks
{
	private LatLng currentLatLng;
	private ApiClient apiClient;
	private boolean dialogShown = false;

	/**
	 * Static, so it is shared by every instance and outlives activity recreation; onCreate sets
	 * it.
	 */
	private static LocationManager locationManager;

	/**
	 * Written through the static setters and onLocationChanged, and read by the two getCurrent
	 * methods.
	 */
	private static Location gpsLocation;
	private static Location networkLocation;
	private static Location lastLocation;

	/**
	 * Keyed by the time each fix arrived in onLocationChanged.
	 */
	public static LinkedHashMap<Date, Location> locationHistory = new LocationCache();

	/**
	 * Keeps onResume from asking again while a request is pending; cleared when the result
	 * arrives.
	 */
	private boolean permissionRequested = false;
	private LocationListener gpsListener;
	private LocationListener networkListener;
	/**
	 * Starts at 0 so the first fix passes the 350 ms check; onLocationChanged only reads it, and
	 * it changes only through setLastUpdateTime.
	 */
	private long lastUpdateTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// When MapHelper.isGooglePlayAvailable is false, setup stops here, leaving apiClient and
		// both listeners null.
		if(!MapHelper.isGooglePlayAvailable(this))
			return;

		locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

		// Connect apiClient
		
    	connectApiClient();
    	
    	try
    	{
    		gpsListener = new MapLocationListener(this);
    		
    		// Updates come at most every 100 ms or 1 m; GPS needs fine or coarse permission,
    		// network only needs its provider enabled, and any exception is swallowed.
    		if(MapHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) || MapHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION))
    			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 1, gpsListener);
		}
		catch(Exception e) { }
    	
    	try
    	{
    		networkListener = new LocationLogListener(this);
    		if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 100, 1, networkListener);
		}
		catch(Exception e) { }
	}

	public final boolean hasLocationPermission()
	{
		boolean hasPermission = MapHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) || MapHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

		return hasPermission;
	}

	private synchronized void connectApiClient()
	{
        apiClient = new GoogleApiClientBuilder(this).addConnectionCallbacks((ConnectionCallbacks)this).addOnConnectionFailedListener((ConnectionFailedListener)this)
			.addApi(LocationServices.API).build();

        apiClient.connect();
	}

	public final LatLng getCurrentLatLng()
	{
		Location loc = null;
		
		if(apiClient != null)
			loc = LocationServices.FusedLocationApi.getLastLocation(apiClient);

		// The client's last location joins the network, last and GPS fixes; MapHelper decides
		// which one wins.
		currentLatLng = MapHelper.getBestLatLng(locationManager, loc, networkLocation, lastLocation, gpsLocation);

		// A missing fix or one at exactly 0,0 counts as none and becomes DefaultLocation.
		if(currentLatLng == null || (currentLatLng.latitude == 0D && currentLatLng.longitude == 0D))
		{
			currentLatLng = DefaultLocation.location;
		}

		return currentLatLng;
	}

	public final Location getCurrentLocation()
	{
		Location loc = null;
		
		if(apiClient != null)
			loc = LocationServices.FusedLocationApi.getLastLocation(apiClient);

		Location location = MapHelper.getBestLocation(locationManager, loc, networkLocation, lastLocation, gpsLocation);

		// Same fallback as getCurrentLatLng, building a Location from the DefaultLocation
		// coordinates.
		if(location == null || (location.getLatitude() == 0D && location.getLongitude() == 0D))
		{
			location = new Location("");
			location.setLatitude(DefaultLocation.location.latitude);
			location.setLongitude(DefaultLocation.location.longitude);
		}

		// Keeps currentLatLng in step with the returned location.
		currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

		return location;
	}
	
	@Override
	protected void onResume()
	{
		try
		{
			// With permission, reconnects and registers both providers again at 100 ms and 1 m;
			// without it, asks for fine location once under code 3324 unless the settings dialog
			// has been shown.
			if(hasLocationPermission())
			{
				if(apiClient != null)
					apiClient.connect();
				
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 1, gpsListener);
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 100, 1, networkListener);
			}
			else if(!permissionRequested && !dialogShown)
			{
				MapHelper.requestPermissionWithCode(this, Manifest.permission.ACCESS_FINE_LOCATION, 3324);
	
				permissionRequested = true;
			}
		}
		catch(Exception e)
		{
		}
		
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		try
		{
			// Removing both listeners and disconnecting before super.onPause stops updates while
			// the activity is paused; errors are ignored.
			locationManager.removeUpdates(gpsListener);
			locationManager.removeUpdates(networkListener);

			if(apiClient != null)
				apiClient.disconnect();
		}
		catch(Exception e)
		{
		}

		super.onPause();
	}

	@Override
	public void onLocationChanged(Location location)
	{
		try
		{
			// Fixes are dropped entirely while MapHelper reports no network connection.
			if(MapHelper.isNetworkConnected(getApplicationContext()))
			{
				locationHistory.put(new Date(System.currentTimeMillis()), location);

				lastLocation = location;

				// Throttles the hook: with lastUpdateTime 1000, a fix at 1200 is logged and stored
				// in lastLocation but not forwarded, while one at 1400 is forwarded.
				if(System.currentTimeMillis() > lastUpdateTime + 350)
					onLocationUpdate(new LatLng(location.getLatitude(), location.getLongitude()), location.getSpeed(), location.getBearing(), location.getAccuracy());
			}
		}
		catch(Exception e) { }
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result)
	{
		// Both failure and suspension call connect again straight away.
		apiClient.connect();
	}

	@Override
	public final void onConnectionSuspended(int cause)
	{
		apiClient.connect();
	}

	/**
	 * Empty hook for subclasses, given position, speed, bearing and accuracy of each forwarded
	 * fix.
	 */
	public void onLocationUpdate(LatLng location, float speed, float direction, float accuracy)
	{
		
	}
	
	/**
	 * Empty hook; nothing in this class calls it.
	 */
	public void onLocationUpdated()
	{
		
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch(requestCode)
		{
	        case 3324:
	        {
	            // If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					onPermissionGranted();
	            }
				else if(!hasLocationPermission() && !dialogShown)
				{
					dialogShown = true;
					
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
					alertBuilder.setTitle(getString(R.string.app_name));
					alertBuilder.setMessage(getString(R.string.permission_location_msg));
					alertBuilder.setPositiveButton(R.string.settings, new OpenAppSettingsListener(this));
					alertBuilder.setNegativeButton(R.string.cancel, new LocationDialogDismissListener(this));
					alertBuilder.setCancelable(false);
					alertBuilder.show();
				}

				// Cleared on every result for this code so onResume may ask again.
				permissionRequested = false;
	        }
		}
	}
	
	protected abstract void onPermissionGranted();

	@Override
	public final void onConnected(Bundle bundle)
	{
		// High accuracy with 100 ms interval and fastest interval; this activity receives the
		// updates through onLocationChanged.
		LocationRequest locationRequest = new LocationRequest();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(100);
		locationRequest.setFastestInterval(100);
		
		LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
	}

	public static void setNetworkLocation(Location location)
	{
		// Static, so a value set from one instance is seen by all.
		networkLocation = location;
	}

	public static void setGpsLocation(Location location)
	{
		gpsLocation = location;
	}

	public static void setLastUpdateTime(LocationListenerActivity activity, long time)
	{
		activity.lastUpdateTime = time;
	}

	public static void clearDialogShown(LocationListenerActivity activity, boolean shown)
	{
		// Sets dialogShown to the given value; false lets onResume and the denial branch show the
		// request and dialog again.
		activity.dialogShown = shown;
	}
}
