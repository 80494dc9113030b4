/*
 * Background route request. configure sets the owner, waypoints, travel mode and alternatives;
 * execute with the origin and destination places then fetches and parses routes off the main
 * thread and reports each parsed route through onRouteStep. On the main thread, onPostExecute maps
 * the returned status string to a dialog and to one of the abstract callbacks that subclasses
 * implement. configure must run before execute, because fetchRoute reads every field it sets.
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

public abstract class RouteFetchTask
        extends AsyncTask {

    private BaseActivity activity;
    private int travelMode;
    private ArrayList<LatLng> waypoints;
    private boolean alternatives;
    private Place origin;
    private Place destination;
    /**
     * This list starts empty in configure and is replaced by the parsed list, which onPostExecute
     * hands to onRouteLoaded when the status is OK.
     */
    private ArrayList<Route> routes;

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // params must be a Place[] holding the origin first and the destination second.
        return this.fetchRoute((Place[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        // A status that matches no case below reaches no callback and shows no dialog.
        String status = (String) obj;
        switch (status) {
            case "OVER_DAILY_LIMIT":
            case "OVER_QUERY_LIMIT": {
                // Quota statuses go straight to the subclass without a dialog.
                this.onRouteLimitExceeded();
                break;
            }
            case "REQUEST_DENIED": {
                UiHelper.showDialog(
                        activity,
                        activity.getString(R.string.error),
                        activity.getString(R.string.route_request_denied));
                this.onRouteError();
                break;
            }
            case "MAX_WAYPOINTS_EXCEEDED":
            case "MAX_ROUTE_LENGTH_EXCEEDED": {
                // onRouteError is not called directly here; it runs only through the runnable
                // handed to showDialog.
                LimitExceededRunnable target = new LimitExceededRunnable(this);
                UiHelper.showDialog(
                        activity,
                        activity.getString(R.string.error),
                        activity.getString(R.string.route_too_long),
                        target);
                break;
            }
            case "INVALID_REQUEST": {
                UiHelper.showDialog(
                        activity,
                        activity.getString(R.string.error),
                        activity.getString(R.string.route_invalid_request));
                this.onRouteError();
                break;
            }
            case "OK": {
                this.onRouteLoaded(this.routes);
                break;
            }
            case "NOT_FOUND":
            case "ZERO_RESULTS": {
                // As with the length limits, onRouteError is left to the NoRouteRunnable given to
                // the dialog.
                UiHelper.showDialog(
                        activity,
                        activity.getString(R.string.error),
                        activity.getString(R.string.route_zero_results),
                        new NoRouteRunnable(this));
                break;
            }
            case "UNKNOWN_ERROR": {
                UiHelper.showDialog(
                        activity,
                        activity.getString(R.string.error),
                        activity.getString(R.string.unknown_route_error));
                this.onRouteError();
                break;
            }
        }
    }

    protected abstract void onRouteLoaded(ArrayList<Route> routes);

    protected abstract void onRouteStep(int routeIndex, Route route);

    protected abstract void onRouteError();

    protected abstract void onRouteLimitExceeded();

    /**
     * Returns this so the call can be chained before execute; it also resets routes to a new empty
     * list.
     */
    public final RouteFetchTask configure(
            BaseActivity owner,
            ArrayList<LatLng> waypoints,
            int travelMode,
            boolean alternatives) {
        this.activity = owner;
        this.routes = new ArrayList<>();
        this.travelMode = travelMode;
        this.waypoints = waypoints;
        this.alternatives = alternatives;
        return this;
    }


    /**
     * Any exception thrown inside the try, during the request, the parsing or onRouteStep, becomes
     * the status UNKNOWN_ERROR.
     */
    private String fetchRoute(Place... places) {
        this.origin = places[0];
        this.destination = places[1];
        try {
            JsonObject obj = WebServiceHandler.getGoogleRoute(
                    this.activity,
                    this.travelMode,
                    this.origin.toLatLng(),
                    this.destination.toLatLng(),
                    this.waypoints,
                    this.alternatives,
                    UiHelper.getApiKey(this.activity));
            Pair<String, ArrayList<Route>> result = DirectionsHelper
                    .parseRoutes(activity.getApplicationContext(), this.origin, this.destination, this.travelMode, obj);
            this.routes = result.second;
            // onRouteStep runs here on the background thread, once per route in list order and
            // before onPostExecute; three parsed routes call it with indexes 0, 1 and 2.
            for (int i = 0; i < this.routes.size(); i++) {
                this.onRouteStep(i, this.routes.get(i));
            }
            return result.first;
        } catch (Exception ignored) {
            return "UNKNOWN_ERROR";
        }
    }
}
