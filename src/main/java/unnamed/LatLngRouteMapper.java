/*
 * RxJava mapping step that turns each incoming LatLng into the geocode stream for that point. It
 * hands the stream a consumer which, when called, shows the map activity's progress bar and hides
 * its status text on the UI thread.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.functions.Function;

import ir.syvovel.ren.ui.MapActivity;

public final class LatLngRouteMapper implements Function {
    final MapActivity activity;

    LatLngRouteMapper(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        activity.getApplicationContext();
        LatLng latLng = (LatLng) obj;
        return GeocodeTask.observeGeocode(latLng, new UiThreadPoster2(this));
    }
}
