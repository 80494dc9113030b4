package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.helper.WebServiceHandler;

/** Reports a sign-in, with where and from which screen it happened, to the server. */
public final class LocationRemoveRunnable implements Runnable {
    private final Context context;
    private final LatLng location;
    private final String method;

    public LocationRemoveRunnable(Context context, LatLng location, String method) {
        this.context = context;
        this.location = location;
        this.method = method;
    }

    @Override
    public final void run() {
        WebServiceHandler.logLogin2(context, location, method);
    }
}
