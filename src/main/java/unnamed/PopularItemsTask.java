/*
 * Fills the six filter labels with saved search groups and scrolls the label strip. doInBackground
 * asks SearchResultDao.getRecent for up to 6 groups. It then posts PopulateItemsRunnable to the UI
 * thread with the six labels and one shared ItemClickListener2. onPostExecute requests a new
 * layout of the scroll view and schedules ScrollRestoreRunnable.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.os.AsyncTask;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import ir.syvovel.ren.ui.SearchActivity;

import java.util.Arrays;
import java.util.List;

public final class PopularItemsTask extends AsyncTask {
    /**
     * Package-visible so ItemClickListener2, PopulateItemsRunnable and ScrollRestoreRunnable can
     * reach the activity.
     */
    final SearchActivity activity;

    public PopularItemsTask(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        HorizontalScrollView horizontalScrollView = this.activity.findViewById(R.id.horizontal_scroll_view);
        horizontalScrollView.requestLayout();
        horizontalScrollView.invalidate();
        // The 250 ms delay lets the requested layout pass finish before ScrollRestoreRunnable
        // reads label 6's position.
        SearchActivity.getHandler(this.activity).postDelayed(new ScrollRestoreRunnable(this, horizontalScrollView), 250);
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        List recent = SearchResultDao.getRecent(this.activity.getApplicationContext(), 6);
        List asList = Arrays.asList(new TextView[]{SearchActivity.getFilterLabel1(this.activity), SearchActivity.getFilterLabel2(this.activity), SearchActivity.getFilterLabel3(this.activity), SearchActivity.getFilterLabel4(this.activity), SearchActivity.getFilterLabel5(this.activity), SearchActivity.getFilterLabel6(this.activity)});
        ItemClickListener2 itemClickListener2 = new ItemClickListener2(this);
        // Label changes go through runOnUiThread because doInBackground runs on a worker thread.
        this.activity.runOnUiThread(new PopulateItemsRunnable(this, recent, asList, itemClickListener2));
        return null;
    }
}
