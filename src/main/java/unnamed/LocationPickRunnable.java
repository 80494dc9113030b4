/*
 * Dialog callback that opens the activity's recent locations for the icon type of the current
 * info-window item.
 */
package unnamed;

final class LocationPickRunnable implements Runnable {
    private SetLocationAction action;

    LocationPickRunnable(SetLocationAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.state.activity.openRecentLocations(this.action.state.currentItem.iconType);
    }
}
