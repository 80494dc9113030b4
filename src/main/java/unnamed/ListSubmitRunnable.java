package unnamed;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;

import ir.syvovel.ren.helper.WebServiceHandler;

/** Sends the locations collected while navigating to the app's backend (run on its own thread). */
public final class ListSubmitRunnable implements Runnable {
    private Context context;
    private ArrayList<Location> locations;

    public ListSubmitRunnable(Context context, ArrayList<Location> locations) {
        this.context = context;
        this.locations = locations;
    }

    @Override
    public final void run() {
        WebServiceHandler.logUserLocation2(context, locations);
    }
}
