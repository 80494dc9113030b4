/*
 * Loads the shortcut grid. doInBackground builds Home and Work entries and appends the recent
 * locations from RecentLocationLogDao. onPostExecute trims the list, shows or hides the nearby
 * button's parent, fills the category grid, and posts the optional callback 100 ms later.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.os.AsyncTask;
import android.view.View;

import ir.syvovel.ren.ui.MapActivity;

import java.util.ArrayList;
import java.util.List;

public final class ShortcutsLoadTask extends AsyncTask {
    private MapActivity activity;
    final Runnable callback;
    /**
     * Limit shared by both phases: the query asks for maxItems + 1 recents, and the grid keeps at
     * most maxItems + 2 items.
     */
    private int maxItems = 4;

    public ShortcutsLoadTask(MapActivity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List items = (List) result;
        // For example, 2 fixed items plus 5 recents make 7, which exceeds 6, so the nearby
        // button's parent is shown and the list is cut to 6; with 6 or fewer items it is hidden.
        if(items.size() > this.maxItems + 2) {
            ((View) MapActivity.accessNearbyButton(this.activity).getParent()).setVisibility(View.VISIBLE);
            items = items.subList(0, this.maxItems + 2);
        } else {
            ((View) MapActivity.accessNearbyButton(this.activity).getParent()).setVisibility(View.GONE);
        }

        if(MapActivity.accessCategoryGrid(this.activity).getAdapter() != null) {
            GreyscaleItemAdapter adapter = (GreyscaleItemAdapter) MapActivity.accessCategoryGrid(this.activity).getAdapter();
            int count = adapter.getCount();

            // count is read once before the loop and item 0 is removed on each pass, which empties
            // the existing adapter in place so it is reused rather than replaced.
            for(int i = 0; i < count; ++i) {
                adapter.remove(adapter.getItem(0));
            }

            adapter.addAll(items);
            adapter.notifyDataSetChanged();
        } else {
            MapActivity.accessCategoryGrid(this.activity).setAdapter(new GreyscaleItemAdapter(this.activity, items));
        }

        if(this.callback != null) {
            // The callback waits 100 ms on the activity handler and runs only after the grid has
            // been updated.
            this.activity.mHandler.postDelayed(new CallbackRunner(this), 100L);
        }

    }

    @Override
    protected final void onPreExecute() {
        MapActivity.accessCategoryGrid(this.activity).getParent();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        ArrayList items = new ArrayList();
        items.add(new MapPoint2(null, this.activity.getString(R.string.home), "", IconType.SPECIAL_LOCATION_HOME.toString(), PointKind.MARKER));
        items.add(new MapPoint2(null, this.activity.getString(R.string.work), "", IconType.SPECIAL_LOCATION_WORK.toString(), PointKind.MARKER));
        items.addAll(RecentLocationLogDao.getRecent(this.activity.getApplicationContext(), this.maxItems + 1));
        return items;
    }
}
