/*
 * Deferred action that opens the special-location search from the owner's activity, using the
 * request code fixed when the runnable was built.
 */
package unnamed;

import ir.syvovel.ren.ui.ActivityRecentLocationsList;

final class ActivityResultRunnable implements Runnable {
    private RecentLocationsPicker owner;
    private int requestCode;

    ActivityResultRunnable(RecentLocationsPicker owner, int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        ActivityRecentLocationsList.startSpecialSearch(this.owner.activity, this.requestCode);
    }
}
