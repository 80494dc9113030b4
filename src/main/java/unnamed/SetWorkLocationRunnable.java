/*
 * Dialog action that opens the recent locations list for choosing the work special location,
 * reaching the activity through the owning click listener.
 */
package unnamed;

final class SetWorkLocationRunnable implements Runnable {
    private WorkLocationClickListener owner;

    SetWorkLocationRunnable(WorkLocationClickListener workLocationClickListener) {
        this.owner = workLocationClickListener;
    }

    @Override
    public final void run() {
        owner.activity.openRecentLocations(IconType.SPECIAL_LOCATION_WORK);
    }
}
