/*
 * Fetches routes between two places in the background and reports them. configure sets the
 * request, and execute with origin and destination runs fetchRoutes off the UI thread. fetchRoutes
 * calls the network service, parses the reply and passes each route to onDirectionLoaded.
 * onPostExecute then maps the returned status string, on the UI thread, to onDirectionsLoaded,
 * onQuotaExceeded, onFailure or an error dialog. Subclasses supply the four callbacks.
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

public abstract class DirectionsTask extends AsyncTask<Place, Void, String> {
    private ArrayList<Route> directions;
    private BaseActivity activity;
    private Place origin;
    private Place destination;
    private String mode;
    private int routeIndex;
    private boolean avoidFlag;
    private ArrayList<LatLng> waypoints;

    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Place... params) {
        return this.fetchRoutes(params);
    }

    @Override
    protected void onPostExecute(String status) {
        // A status not listed here leads to no callback at all. The dialogs for zero results and
        // too-long routes leave onFailure to their callback; the other errors call it right away.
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
                UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.route_zero_results), new DirectionRetryListener(this));
                break;
            case "MAX_WAYPOINTS_EXCEEDED":
            case "MAX_ROUTE_LENGTH_EXCEEDED":
                UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.route_too_long), new DirectionRetryListenerAlt(this));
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
     * Runs on the background thread, once per parsed route in list order, so implementations must
     * not touch views.
     */
    protected abstract void onDirectionLoaded(int i, Route direction);

    protected abstract void onDirectionsLoaded(ArrayList<Route> directions);

    protected abstract void onQuotaExceeded();

    /**
     * Must be called before execute; it also resets directions to an empty list, so a stale result
     * is not reported.
     */
    public final DirectionsTask configure(BaseActivity activity, String mode, ArrayList<LatLng> waypoints, int index, boolean avoidOption) {
        this.activity = activity;
        this.mode = mode;
        this.directions = new ArrayList<>();
        this.routeIndex = index;
        this.avoidFlag = avoidOption;
        this.waypoints = waypoints;
        return this;
    }

    /**
     * places[0] is the origin and places[1] the destination. A null mode skips the request and
     * yields "UNKNOWN_ERROR".
     */
    private String fetchRoutes(Place... places) {
        String status = "UNKNOWN_ERROR";
        if (this.mode != null) {
            this.origin = places[0];
            this.destination = places[1];
            try {
                JsonObject result = WebServiceHandler.getNRoute(this.activity.getApplicationContext(), this.origin.toLatLng(), this.destination.toLatLng(), this.waypoints, this.avoidFlag, mode);
                Pair ret = DirectionsHelper.parseOsrmRoutes(this.activity, this.origin, this.destination, this.routeIndex, result);
                // The parser returns a pair of status string and route list, and that list
                // replaces the one set by configure.
                status = (String) ret.first;
                this.directions = (ArrayList) ret.second;
                int i = 0;
                while (i < this.directions.size()) {
                    this.onDirectionLoaded(i, (Route) this.directions.get(i));
                    i++;
                }
            } catch (Exception e) {
                // Any failure in the request or parsing is reported as "UNKNOWN_ERROR", dropping
                // any status already read.
                return "UNKNOWN_ERROR";
            }
        }
        return status;
    }
}
