package unnamed;

/**
 * Used when directionFinished arrives with no route: shows a message, then finishes the activity.
 */
final class FinishOnErrorRunnable implements Runnable {
    private DirectionsJsBridge bridge;

    FinishOnErrorRunnable(DirectionsJsBridge directionsJsBridge) {
        this.bridge = directionsJsBridge;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(this.bridge.activity, this.bridge.activity.getString(2131755424), this.bridge.activity.getString(2131755906), null, false);
        this.bridge.activity.finish();
    }
}
