/*
 * Runnable that opens the recent locations list on the long-click owner's activity for the stored
 * home or office icon type.
 */
package unnamed;

final class ReplaceSpecialLocationTask implements Runnable {
    private PlaceItemLongClickListener owner;
    private IconType location;

    ReplaceSpecialLocationTask(PlaceItemLongClickListener owner, IconType type) {
        this.owner = owner;
        this.location = type;
    }

    @Override
    public final void run() {
        this.owner.activity.openRecentLocations(this.location);
    }
}
