package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Play-services LocationServices and its fused location API: fixes come from
 * Android's LocationManager (GPS and network providers), which Robolectric's shadow lets a run
 * set.
 */
public final class LocationServices {
    public static final Object API = new Object();
    public static final FusedLocation FusedLocationApi = new FusedLocation();

    private LocationServices() {
    }

    public static final class FusedLocation {
        private final Map<ApiClient, List<LocationListener>> registered = new HashMap<>();

        /** The newest last-known fix of the GPS and network providers, or null. */
        public Location getLastLocation(ApiClient client) {
            LocationManager manager = (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) return null;
            Location best = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            return best;
        }

        /** Hands each fix of the GPS and network providers on to the listener. */
        public void requestLocationUpdates(ApiClient client, LocationRequest request, final LocationCallbacks callbacks) {
            LocationManager manager = (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) return;
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callbacks.onLocationChanged(location);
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
            };
            long interval = request.getFastestInterval();
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                manager.requestLocationUpdates(provider, interval, 0f, listener, Looper.getMainLooper());
            }
            synchronized (registered) {
                List<LocationListener> list = registered.get(client);
                if (list == null) registered.put(client, list = new ArrayList<>());
                list.add(listener);
            }
        }

        void removeAll(ApiClient client) {
            List<LocationListener> list;
            synchronized (registered) {
                list = registered.remove(client);
            }
            if (list == null) return;
            LocationManager manager = (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
            for (LocationListener l : list) manager.removeUpdates(l);
        }
    }
}
