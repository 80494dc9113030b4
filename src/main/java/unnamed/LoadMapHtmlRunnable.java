/*
 * Builds the directions HTML and loads it into the planner's web view with no base URL. In mode
 * "hpk", a random value from getRandomTip is stored as the server key and replaces every "$key$".
 * In any other mode, the exact text "&key=$key$" is removed.
 */
package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;

public final class LoadMapHtmlRunnable implements Runnable {
    private DirectionActivity activity;

    public LoadMapHtmlRunnable(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String directionsUrl = DirectionsHelper.getDirectionsUrl();
            // A null route mode throws here, and the empty catch swallows it, so nothing is
            // loaded.
            if (DirectionActivity.getRouteMode(activity).equals("hpk")) {
                DirectionActivity.setServerKey(activity, DirectionsHelper.getRandomTip(activity.getApplicationContext()));
                new StringBuilder("Current DirectionKey = ").append(DirectionActivity.getServerKey(activity));
                directionsUrl = directionsUrl.replace("$key$", DirectionActivity.getServerKey(activity));
            } else {
                directionsUrl = directionsUrl.replace("&key=$key$", "");
            }
            DirectionActivity.getWebView(activity).loadDataWithBaseURL(null, directionsUrl, "text/html", "utf-8", null);
        } catch (Exception ignored) {
        }
    }
}
