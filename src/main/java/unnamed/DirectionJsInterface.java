/*
 * Receives route data and status calls from the script in the planner's web view and turns them
 * into planner state. UI work goes through runOnUiThread because WebView calls these methods off
 * the main thread. Routes arrive in three stages: setDirection builds a Route with its steps and
 * inserts it into the driving (type 1) or walking (type 2) list, pathPointDraw appends polyline
 * points to a stored route and step, and directionFinished draws the routes, creates their
 * fragments and posts them to the UI thread. pathPointDraw needs setDirection to have stored the
 * same type and index first.
 */
package unnamed;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.direction.DirectionActivity;

import java.util.ArrayList;
import java.util.List;

public final class DirectionJsInterface extends JsBridge {
    /**
     * Planner whose route lists, fragments, state and handlers every callback reads and writes.
     */
    final DirectionActivity activity;
    /** The same planner, under the name the posted runnables read. */
    final DirectionActivity activity7;

    public DirectionJsInterface(DirectionActivity directionActivity, Activity hostActivity) {
        super(hostActivity);
        activity = directionActivity;
        activity7 = directionActivity;
    }

    /**
     * Marks the web view as not ready and runs the planner's UI task. If a driving, walking or
     * navigation load is in progress, it also reposts the idle runnable 3 seconds out.
     */
    @JavascriptInterface
    public final void authenticationFailed() {
        DirectionActivity.setWebReady(activity, false);
        DirectionActivity.runOnUiTask(activity);
        if (DirectionActivity.getState(activity).equals(DirectionState.LOADING_DRIVEING) || DirectionActivity.getState(activity).equals(DirectionState.LOADING_WALKING) || DirectionActivity.getState(activity).equals(DirectionState.LOADING_NAVIGATION)) {
            scheduleReload();
        }
    }

    /**
     * Each error callback posts its own dialog runnable to the UI thread. This one shows the
     * unknown-route error and returns the planner to selection.
     */
    @JavascriptInterface
    public final void unhandledError() {
        activity.runOnUiThread(new RouteErrorDialogRunnable(this));
    }

    @JavascriptInterface
    public final void requestDenied() {
        activity.runOnUiThread(new DirectionErrorSelectionRunnable(this));
    }

    @JavascriptInterface
    public final void invalidRequest() {
        activity.runOnUiThread(new DirectionErrorSelectionRunnableAlt(this));
    }

    @JavascriptInterface
    public final void noResultFound() {
        activity.runOnUiThread(new ErrorDialogCallbackRunnable(this));
    }

    @JavascriptInterface
    public final void tooLongRouteError() {
        activity.runOnUiThread(new ErrorDialogCallbackRunnableAlt(this));
    }

    /**
     * Removing before posting keeps a single pending idle runnable, 3000 ms out, even when several
     * failures arrive close together.
     */
    private void scheduleReload() {
        DirectionActivity.getIdleHandler(activity).removeCallbacks(DirectionActivity.getIdleRunnable(activity));
        DirectionActivity.getIdleHandler(activity).postDelayed(DirectionActivity.getIdleRunnable(activity), 3000);
    }

    /**
     * The per-step arrays are read in parallel by step index. Each must have at least
     * startLats.length entries, or the loop throws ArrayIndexOutOfBoundsException. Origin and
     * destination are copied from the planner's current points.
     */
    @JavascriptInterface
    public final void setDirection(int type, int routeIndex, double[] startLats, double[] startLngs, double[] endLats, double[] endLngs, String[] instructions, String[] maneuvers, String[] durationTexts, int[] durationValues, String[] distanceTexts, int[] distanceValues, String durText, int durVal, String distText, int distVal) {
        Route directionInfo = new Route();
        directionInfo.origin = DirectionActivity.getSrcPoint(activity);
        directionInfo.destination = DirectionActivity.getDesPoint(activity);
        directionInfo.distance = new Distance(distText, distVal);
        directionInfo.duration = new Duration(durText, durVal);
        // Type 1 gets priority 1; every other type, including 2, gets priority 2.
        directionInfo.priority = type == 1 ? 1 : 2;
        // add(index, ...) inserts and shifts later routes, so routeIndex must lie between 0 and
        // the current list size. For example, index 1 on an empty list throws. A type other than 1
        // or 2 builds the route but stores it nowhere.
        if (type == 1) {
            DirectionActivity.getDrivingRoutes(activity).add(routeIndex, directionInfo);
        } else if (type == 2) {
            DirectionActivity.getWalkingRoutes(activity).add(routeIndex, directionInfo);
        }
        List arrayList = new ArrayList();
        // Example with 3 steps: step 0 reads entry 0, step 1 reads entry 1, and step 2
        // reads entry 2.
        for (int stepIndex = 0; stepIndex < startLats.length; stepIndex++) {
            new StringBuilder().append(maneuvers[stepIndex]).append("  ").append(instructions[stepIndex]);
            Step step = new Step();
            step.setStartLocation(new LatLng(startLats[stepIndex], startLngs[stepIndex]));
            step.setEndLocation(new LatLng(endLats[stepIndex], endLngs[stepIndex]));
            step.instruction = instructions[stepIndex];
            step.maneuver = maneuvers[stepIndex];
            step.rawText = step.getInstructionText(activity.getApplicationContext());
            // index holds the step's position in the route.
            step.index = stepIndex;
            arrayList.add(Step.normalizeStep(activity.getApplicationContext(), step));
            // Each step takes the distance and duration values of its own entry
            step.duration = new Duration(durationTexts[stepIndex], durationValues[stepIndex]);
            step.distance = new Distance(distanceTexts[stepIndex], distanceValues[stepIndex]);
        }
        // setSteps installs the step list that pathPointDraw later reads by position.
        directionInfo.setSteps(arrayList);
    }

    /**
     * Appends a batch of points to the whole route and to one step's polyline in arrival order, so
     * batches must come in drawing order. lngs must be at least as long as lats. A type other than
     * 1 or 2 leaves the route null, and the call does nothing.
     */
    @JavascriptInterface
    public final void pathPointDraw(int type, int routeIndex, int stepIndex, double[] lats, double[] lngs) {
        Route directionInfo = null;
        if (type == 1) {
            directionInfo = (Route) DirectionActivity.getDrivingRoutes(activity).get(routeIndex);
        } else if (type == 2) {
            directionInfo = (Route) DirectionActivity.getWalkingRoutes(activity).get(routeIndex);
        }
        if (directionInfo != null) {
            // stepIndex must be below the step count set by setDirection; for a three-step route
            // that is 0 to 2.
            Step routeStep = directionInfo.steps.get(stepIndex);
            for (int i = 0; i < lats.length; i++) {
                LatLng latLng = new LatLng(lats[i], lngs[i]);
                directionInfo.addPoint(latLng);
                routeStep.addPolylinePoint(latLng);
            }
        }
    }

    /**
     * Does nothing unless a driving, walking or navigation load is in progress, so a finish signal
     * that arrives after the state has moved on is dropped.
     */
    @JavascriptInterface
    public final void directionFinished(int type) {
        if (DirectionActivity.getState(this.activity).equals(DirectionState.LOADING_DRIVEING) || DirectionActivity.getState(this.activity).equals(DirectionState.LOADING_WALKING) || DirectionActivity.getState(this.activity).equals(DirectionState.LOADING_NAVIGATION)) {
            List list;
            // Any type other than 1 counts as walking here, whereas setDirection and pathPointDraw
            // ignore unknown types.
            if (type == 1) {
                list = DirectionActivity.getDrivingRoutes(this.activity);
            } else {
                list = DirectionActivity.getWalkingRoutes(this.activity);
            }
            // A null or empty list posts NullDialogSelectionRunnable and skips drawing.
            if (list == null || list.size() == 0) {
                this.activity.runOnUiThread(new NullDialogSelectionRunnable(this));
                return;
            }
            int i = 0;
            // Route i is drawn and wrapped as fragment i. Fragments are appended to the existing
            // fragment list rather than replacing it.
            for (Route directionInfo : (List<Route>) list) {
                this.activity.drawRoute(i, directionInfo);
                DirectionFragment newInstance = DirectionFragment.newInstance(i, directionInfo);
                if (type == 2) {
                    DirectionActivity.getWalkingFragments(this.activity).add(newInstance);
                } else {
                    DirectionActivity.getDrivingFragments(this.activity).add(newInstance);
                }
                i++;
            }
            // Hands the list to the UI thread with success false.
            DirectionLoadRunnable directionLoadRunnable = new DirectionLoadRunnable(this);
            directionLoadRunnable.routes = list;
            directionLoadRunnable.success = false;
            directionLoadRunnable.mode = type;
            this.activity.runOnUiThread(directionLoadRunnable);
        }
    }

    /**
     * Records the load outcome as web readiness and, on failure, runs the planner's UI task.
     */
    @Override
    protected final void loadCompeleted(boolean success) {
        DirectionActivity.setWebReady(activity, success);
        if (!success) {
            DirectionActivity.runOnUiTask(activity);
        }
        // Whether or not loading succeeded, an in-progress route load reposts the idle runnable.
        if (DirectionActivity.getState(activity).equals(DirectionState.LOADING_DRIVEING) || DirectionActivity.getState(activity).equals(DirectionState.LOADING_WALKING) || DirectionActivity.getState(activity).equals(DirectionState.LOADING_NAVIGATION)) {
            scheduleReload();
        }
    }
}
