/*
 * JavaScript bridge that delivers routing results from the directions web page to the navigation
 * activity. The page calls setDirection to build a Route with its steps, then pathPointDraw to add
 * polyline points to those steps, then directionFinished, which publishes the route and posts the
 * UI work. Each error callback posts its own runnable, which shows a message and sets the nav mode
 * to the error state. The route field is shared between these bridge-thread calls and the
 * runnables that read it on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

public final class DirectionsJsBridge extends JsBridge {
    final NavigationActivity activity;
    /**
     * Set by loadCompeleted and cleared by authenticationFailed.
     */
    public boolean loaded = false;
    /**
     * While true, each load completion reschedules the activity's refresh runnable.
     */
    public boolean refreshPending = false;
    /**
     * Null until setDirection runs; pathPointDraw and directionFinished test it before use.
     */
    Route route;

    public DirectionsJsBridge(NavigationActivity navigationActivity, Activity activity) {
        super(activity);
        this.activity = navigationActivity;
    }

    @Override
    protected final void loadCompeleted(boolean z) {
        this.loaded = z;
        // A failed load asks the activity to load the route page again.
        if (!z) {
            NavigationActivity.callLoadRouteHtml(this.activity);
        }
        // The pending run is removed before reposting, so repeated loads leave one run 3000 ms
        // ahead instead of several.
        if (this.refreshPending) {
            NavigationActivity.getRefreshHandler(this.activity).removeCallbacks(NavigationActivity.getRefreshRunnable(this.activity));
            NavigationActivity.getRefreshHandler(this.activity).postDelayed(NavigationActivity.getRefreshRunnable(this.activity), 3000L);
        }
    }

    @JavascriptInterface
    public final void authenticationFailed() {
        this.loaded = false;
        // loaded is cleared before the reload, so the page counts as not ready until
        // loadCompeleted reports success.
        NavigationActivity.callLoadRouteHtml(this.activity);
    }

    @JavascriptInterface
    public final void unhandledError() {
        // JavascriptInterface methods do not run on the UI thread, so each error dialog is posted
        // there through runOnUiThread.
        this.activity.runOnUiThread(new UnhandledErrorRunnable(this));
    }

    @JavascriptInterface
    public final void requestDenied() {
        this.activity.runOnUiThread(new RequestDeniedRunnable(this));
    }

    @JavascriptInterface
    public final void invalidRequest() {
        this.activity.runOnUiThread(new InvalidRequestRunnable(this));
    }

    @JavascriptInterface
    public final void noResultFound() {
        this.activity.runOnUiThread(new NoResultRunnable(this));
    }

    @JavascriptInterface
    public final void tooLongRouteError() {
        this.activity.runOnUiThread(new TooLongRouteRunnable(this));
    }

    /**
     * The per-step arrays are parallel and indexed by step. The length of startLats sets the step
     * count, so every other per-step array must be at least that long, or indexing throws.
     */
    @JavascriptInterface
    public final void setDirection(int directionType, int height, double[] startLats, double[] startLgn, double[] endLats, double[] endLgn, String[] htmlInstructions, String[] htmlManeuvers, String[] stepDurations, int[] stepDurationValues, String[] stepDistances, int[] stepDistanceValues, String totalDurationStr, int totalDurationValue, String totalDistanceStr, int totalDistanceValue) {
        this.route = new Route();
        this.route.origin = NavigationActivity.getSrcPlace(this.activity);
        this.route.destination = NavigationActivity.getDesPlace(this.activity);
        this.route.distance = new Distance(totalDistanceStr, Integer.valueOf(totalDistanceValue));
        this.route.duration = new Duration(totalDurationStr, Integer.valueOf(totalDurationValue));
        // A directionType of 1 gives priority 1; any other value, such as 0 or 3, gives 2.
        this.route.priority = directionType == 1 ? 1 : 2;
        // The arrival time is posted as soon as the total duration is known, before the steps are
        // built.
        this.activity.runOnUiThread(new ArrivalTimeRunnable(this));
        Route route = this.route;
        List<Step> arrayList = new ArrayList<>();
        // An empty startLats leaves the route with an empty step list.
        for (int i = 0; i <= startLats.length - 1; i++) {
            new StringBuilder().append(htmlManeuvers[i]).append("  ").append(htmlInstructions[i]);
            Step step = new Step();
            step.setStartLocation(new LatLng(startLats[i], startLgn[i]));
            step.setEndLocation(new LatLng(endLats[i], endLgn[i]));
            step.instruction = htmlInstructions[i];
            step.maneuver = htmlManeuvers[i];
            // rawText is computed before Step.normalizeStep is called.
            step.rawText = step.getInstructionText(this.activity.getApplicationContext());
            // index holds the step's index.
            step.index = i;
            arrayList.add(Step.normalizeStep(this.activity.getApplicationContext(), step));
            // The distance and duration arrays describe the leg leading to each step after the first
            if (i > 0) {
                // For example, step i = 2 takes stepDurations[1] and stepDistances[1].
                step.duration = new Duration(stepDurations[i - 1], Integer.valueOf(stepDurationValues[i - 1]));
                step.distance = new Distance(stepDistances[i - 1], Integer.valueOf(stepDistanceValues[i - 1]));
            } else {
                // The first step gets an empty text and a value of 0 for both duration and
                // distance.
                step.duration = new Duration("", 0);
                step.distance = new Distance("", 0);
            }
        }
        // The steps are handed to the route only after the loop has built every one.
        route.setSteps(arrayList);
    }

    /**
     * Appends each point in order to the route's full path and to the polyline of the step at
     * index. Index must be a valid step position, and lat and lng are parallel arrays whose count
     * comes from lat. Calls made before setDirection are ignored because route is null.
     */
    @JavascriptInterface
    public final void pathPointDraw(int directionType, int pointCount, int index, double[] lat, double[] lng) {
        if (this.route != null) {
            Step step = this.route.steps.get(index);
            for (int i = 0; i <= lat.length - 1; i++) {
                LatLng latLng = new LatLng(lat[i], lng[i]);
                this.route.addPoint(latLng);
                step.addPolylinePoint(latLng);
            }
        }
    }

    @JavascriptInterface
    public final void directionFinished(int routeCount) {
        // With no route, a runnable is posted that shows a no-route dialog and finishes the
        // activity.
        if (this.route == null) {
            this.activity.runOnUiThread(new FinishOnErrorRunnable(this));
            return;
        }
        // setCurrentRoute runs on the bridge thread. Only the view work is posted to the UI thread.
        NavigationActivity.setCurrentRoute(this.activity, this.route);
        this.activity.runOnUiThread(new DirectionFinishedRunnable(this));
    }
}
