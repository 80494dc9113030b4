/*
 * Deletes one MapPoint's entry through RecentLocationLogDao, shows a toast and asks the activity
 * to load its markers again. Only after that does it run the optional callback.
 */
package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.R;

public final class PostActionRunnable implements Runnable {
    private BaseMapActivity activity;
    private MapPoint item;
    private Runnable callback;

    PostActionRunnable(BaseMapActivity baseMapActivity, MapPoint mapPoint, Runnable runnable) {
        this.activity = baseMapActivity;
        this.item = mapPoint;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        RecentLocationLogDao.deleteById(this.activity.getApplicationContext(), this.item.getId());
        MapHelper.makeToast(this.activity.getApplicationContext(), R.string.component12, false).show();
        this.activity.loadMarkers();
        // A null callback is skipped.
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
