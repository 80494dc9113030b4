/*
 * Runs the same flow as the plain route task, with waypoints. configure stores the request and
 * builds a waypoint query string, and execute with origin and destination runs fetchRoutes off the
 * UI thread through the Google route call. Each parsed route goes to onDirectionLoaded, and
 * onPostExecute maps the status to the subclass callbacks or an error dialog.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.os.AsyncTask;
import android.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class WaypointsDirectionsTask extends AsyncTask<Place, Void, String> {
    private ArrayList<Route> directions;
    private BaseActivity activity;
    private Place origin;
    private Place destination;
    private String mode;
    private int routeIndex;
    private boolean avoidFlag;
    private ArrayList<LatLng> waypoints;
    /**
     * Stays empty unless configure gets at least one waypoint.
     */
    private String waypointsQuery = "";

    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Place... params) {
        return this.fetchRoutes(params);
    }

    @Override
    protected void onPostExecute(String status) {
        // Unlisted statuses trigger nothing. The zero-result and too-long dialogs call onFailure
        // through their callbacks, and the other errors call it at once.
        switch (status) {
            case "OK":
                this.onDirectionsLoaded(this.directions);
                break;
            case "OVER_QUERY_LIMIT":
            case "OVER_DAILY_LIMIT":
                this.onQuotaExceeded();
                break;
            case "REQUEST_DENIED":
                UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.route_request_denied));
                this.onFailure();
                break;
            case "NOT_FOUND":
            case "ZERO_RESULTS":
                UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.route_zero_results), new WaypointsRetryListener(this));
                break;
            case "MAX_WAYPOINTS_EXCEEDED":
            case "MAX_ROUTE_LENGTH_EXCEEDED":
                UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.route_too_long), new WaypointsRetryListenerAlt(this));
                break;
            case "UNKNOWN_ERROR":
                UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.unknown_route_error));
                this.onFailure();
                break;
            case "INVALID_REQUEST":
                UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.route_invalid_request));
                this.onFailure();
                break;
        }

    }

    protected abstract void onFailure();

    /**
     * Called on the background thread for each route in order, so views must not be touched from
     * it.
     */
    protected abstract void onDirectionLoaded(int i, Route direction);

    protected abstract void onDirectionsLoaded(ArrayList<Route> directions);

    protected abstract void onQuotaExceeded();

    /**
     * Must run before execute; it resets directions and builds the waypoint string from the given
     * list.
     */
    public final WaypointsDirectionsTask configure(BaseActivity activity, boolean demo, String mode, ArrayList<LatLng> waypoints, int index, boolean avoidOption) {
        this.activity = activity;
        this.mode = mode;
        this.directions = new ArrayList<>();
        this.routeIndex = index;
        this.avoidFlag = avoidOption;
        this.waypoints = waypoints;
        if (waypoints != null && waypoints.size() > 0) {
            this.waypointsQuery = "&waypoints=";
            Iterator<LatLng> it = waypoints.iterator();
            LatLng latLng;
            while (it.hasNext()) {
                latLng = it.next();
                // Each point adds "via:lat,lng" plus the percent-encoded bar %7C. One point at
                // 35.7,51.4 gives "&waypoints=via:35.7,51.4%7C", trailing separator included.
                this.waypointsQuery = this.waypointsQuery + "via:" + Double.toString(latLng.latitude) + "," + Double.toString(latLng.longitude) + "%7C";
            }
        }
        return this;
    }

    /**
     * Unlike the plain route task, the request goes out even with a null mode, and routeIndex is
     * passed to both the service call and the parser.
     */
    private String fetchRoutes(Place... places) {
        this.origin = places[0];
        this.destination = places[1];
        String status = "UNKNOWN_ERROR";
        try {
            JsonObject result = WebServiceHandler.getGoogleRoute(activity, this.routeIndex, this.origin.toLatLng(), this.destination.toLatLng(), this.waypoints, this.avoidFlag, mode);
            Pair ret = DirectionsHelper.parseGoogleRoutes(this.activity, this.origin, this.destination, this.routeIndex, result);
            status = (String) ret.first;
            // The parser's pair holds the status string and the route list, which replaces the
            // empty list from configure.
            this.directions = (ArrayList) ret.second;
            int i = 0;
            while (i < this.directions.size()) {
                this.onDirectionLoaded(i, (Route) this.directions.get(i));
                i++;
            }
        } catch (Exception e) {
            // Any failure in the request or parsing becomes "UNKNOWN_ERROR", whatever status was
            // already read.
            return "UNKNOWN_ERROR";
        }
        return status;
    }
}
