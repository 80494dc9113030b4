/*
 * Timer task that posts SearchTickRunnable to the activity's UI thread on each tick, because views
 * are changed there and not on the timer thread.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;

import java.util.TimerTask;

public final class SearchTickTask extends TimerTask {
    final SearchActivity activity;

    public SearchTickTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(this.activity == null) {
            return;
        }

        this.activity.runOnUiThread(new SearchTickRunnable(this));
    }
}
