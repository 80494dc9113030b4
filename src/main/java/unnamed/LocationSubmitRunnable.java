package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.helper.WebServiceHandler;

/**
 * Reports a purchase to the server with the place it was made and how the store was reached; run
 * on a background thread.
 */
public final class LocationSubmitRunnable implements Runnable {
    private Context context;
    private LatLng location;
    private String refrenceMethod;

    public LocationSubmitRunnable(Context context, LatLng location, String refrenceMethod) {
        this.context = context;
        this.location = location;
        this.refrenceMethod = refrenceMethod;
    }

    @Override
    public final void run() {
        try {
            WebServiceHandler.logPurchase(this.context, this.location, this.refrenceMethod);
        } catch (Exception e) {
        }
    }
}
