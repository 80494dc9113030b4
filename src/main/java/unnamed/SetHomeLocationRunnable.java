/*
 * Dialog action that opens the recent locations list for choosing the home special location,
 * reaching the activity through the owning click listener.
 */
package unnamed;

final class SetHomeLocationRunnable implements Runnable {
    private HomeLocationClickListener owner;

    SetHomeLocationRunnable(HomeLocationClickListener onClickListener) {
        this.owner = onClickListener;
    }

    @Override
    public final void run() {
        owner.activity.openRecentLocations(IconType.SPECIAL_LOCATION_HOME);
    }
}
