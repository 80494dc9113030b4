/*
 * Fetches a route between two places on a background thread, parses it into Route objects and
 * reports the outcome to subclass callbacks on the UI thread. A caller must call configure first,
 * because it sets the activity, waypoints, route type and results list that requestRoute reads,
 * and then call execute with the origin and destination places. requestRoute returns a status
 * string, and onPostExecute maps it to onRouteReady, to onOverLimit, or to an error dialog
 * followed by onFailure.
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

public abstract class DirectionsTask2 extends AsyncTask<Place, Integer, String> {

    private BaseActivity activity;
    private Place origin;
    private Place destination;
    private int routeType;
    private ArrayList<LatLng> waypoints;
    private ArrayList<Route> results;
    private boolean optimize;

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(String result) {
        // Each listed status gets one outcome, and a status not listed triggers no callback and no
        // dialog. For the zero-results and too-long cases, onFailure is not called here but is
        // reached through the runnable handed to the dialog.
        switch (result) {
            case "OK":
                onRouteReady(results);
                break;
            case "OVER_DAILY_LIMIT":
            case "OVER_QUERY_LIMIT":
                onOverLimit();
                break;
            case "UNKNOWN_ERROR":
                UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.unknown_route_error));
                onFailure();
                break;
            case "INVALID_REQUEST":
                UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.route_invalid_request));
                onFailure();
                break;
            case "NOT_FOUND":
            case "ZERO_RESULTS":
                UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.route_zero_results), new ZeroResultsRetryTask(this));
                break;
            case "REQUEST_DENIED":
                UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.route_request_denied));
                onFailure();
                break;
            case "MAX_WAYPOINTS_EXCEEDED":
            case "MAX_ROUTE_LENGTH_EXCEEDED":
                UiHelper.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.route_too_long), new WaypointLimitRetryTask(this));
                break;
        }
    }

    /**
     * Returns this so configure can be chained straight into execute. Each call makes a fresh
     * empty results list.
     */
    public final DirectionsTask2 configure(BaseActivity activity, ArrayList<LatLng> waypoints, int routeType, boolean optimize) {
        this.activity = activity;
        this.results = new ArrayList<>();
        this.routeType = routeType;
        this.waypoints = waypoints;
        this.optimize = optimize;
        return this;
    }

    @Override
    protected String doInBackground(Place... inputPlaces) {
        return requestRoute(inputPlaces);
    }

    /**
     * Called on the background thread once per parsed route, in index order, before onPostExecute
     * runs.
     */
    protected abstract void onStepParsed(int routeNum, Route route);

    protected abstract void onRouteReady(ArrayList<Route> results);

    protected abstract void onOverLimit();

    protected abstract void onFailure();

    /**
     * Only the first two places are read, so execute needs at least two. Any exception from the
     * web request or from parsing becomes UNKNOWN_ERROR.
     */
    private String requestRoute(Place... destinations) {
        origin = destinations[0];
        destination = destinations[1];
        try {
            JsonObject result = WebServiceHandler.getRoute(activity, routeType, origin.toLatLng(), destination.toLatLng(), waypoints, optimize, UiHelper.getRoutingOption(activity));
            Pair<String, ArrayList<Route>> output = DirectionsHelper.parseGraphHopperRoutes(activity.getApplicationContext(), origin, destination, routeType, result);
            // results is replaced by the parsed list, so onRouteReady receives the parser's list.
            results = output.second;
            for (int i = 0; i < results.size(); i++) {
                onStepParsed(i, results.get(i));
            }
            return output.first;
        } catch (Exception e) {
            return "UNKNOWN_ERROR";
        }
    }
}
