/*
 * Runnable from the tap-side register dialog that opens the recent locations list for the stored
 * home or office type.
 */
package unnamed;

final class SetSpecialLocationTask implements Runnable {
    private PlaceItemClickListener owner;
    private IconType location;

    SetSpecialLocationTask(PlaceItemClickListener owner, IconType type) {
        this.owner = owner;
        this.location = type;
    }

    @Override
    public final void run() {
        this.owner.activity.openRecentLocations(this.location);
    }
}
