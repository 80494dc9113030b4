package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Reverse geocoding of a position into a Place with its address parts, through Android's Geocoder.
 * Screens either subscribe to observeGeocode, or extend this task, execute it with the place to
 * resolve and get the result in onAddressResolved; while it runs, the progress bar shows in place
 * of the address text.
 */
public abstract class GeocodeTask extends AsyncTask<Place, Void, Place> {
    private TextView textView;
    private ProgressBar progressBar;

    public GeocodeTask(TextView textView, ProgressBar progressBar) {
        this.textView = textView;
        this.progressBar = progressBar;
    }

    public abstract void onAddressResolved(Place address);

    public abstract void setLoading(boolean loading);

    /** The place of the position with its address; the consumer is told when the lookup starts. */
    @SuppressWarnings("unchecked")
    public static Observable<Place> observeGeocode(final LatLng latLng, Consumer onStart) {
        return Observable.fromCallable(new Callable<Place>() {
            @Override
            public Place call() {
                return resolve(appContext(null), new Place(latLng));
            }
        }).doOnSubscribe(onStart);
    }

    @Override
    protected void onPreExecute() {
        setLoading(true);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    protected Place doInBackground(Place... places) {
        if (places == null || places.length == 0 || places[0] == null) {
            return null;
        }
        return resolve(appContext(textView), places[0]);
    }

    @Override
    protected void onPostExecute(Place place) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (textView != null) {
            if (place != null) {
                textView.setText(place.toString().trim());
            }
            textView.setVisibility(View.VISIBLE);
        }
        setLoading(false);
        if (place != null) {
            onAddressResolved(place);
        }
    }

    /** Fills the place's address parts from the geocoder's first answer; without one the place stays as it is. */
    static Place resolve(Context context, Place place) {
        if (context == null || !Geocoder.isPresent()) {
            return place;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(place.latitude, place.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                place.name = address.getFeatureName();
                place.street = address.getThoroughfare() != null ? address.getThoroughfare() : address.getAddressLine(0);
                place.city = address.getLocality();
                place.state = address.getAdminArea();
                place.country = address.getCountryName();
                place.postalCode = address.getPostalCode();
                place.phone = address.getPhone();
            }
        } catch (Exception e) {
            // no geocoder service or no network: the place keeps only its position
        }
        return place;
    }

    /** The view's context, else the running application's. */
    private static Context appContext(View view) {
        if (view != null) {
            return view.getContext().getApplicationContext();
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
