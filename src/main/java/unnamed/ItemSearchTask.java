/*
 * Shows the points of one PointGroup as list results and map markers. onPreExecute resets the list
 * and, when online, also starts the activity's search thread for the group's name. doInBackground
 * stores the group's points as the activity's search results, and onPostExecute reads those stored
 * results back to fill the list and the map. The activity is reached through the listener's
 * PopularItemsTask.
 */
package unnamed;

import android.os.AsyncTask;

import android.view.View;
import ir.syvovel.ren.ui.SearchActivity;

final class ItemSearchTask extends AsyncTask
{
    private PointGroup item;
    private ItemClickListener2 listener;

    ItemSearchTask(ItemClickListener2 itemClickListener2, PointGroup pointGroup)
    {
        this.listener = itemClickListener2;
        this.item = pointGroup;
    }

    @Override
    protected final void onPreExecute() {
        SearchActivity.callInitResultList(this.listener.task.activity);
        MapPlaceAdapter mapPlaceAdapter = (MapPlaceAdapter) SearchActivity.getResultList(this.listener.task.activity).getAdapter();
        // The adapter gets the current position before its items are cleared.
        mapPlaceAdapter.location = this.listener.task.activity.getCurrentLatLng();
        mapPlaceAdapter.clearItems();
        if (MapHelper.isNetworkConnected(this.listener.task.activity.getApplicationContext())) {
            // Skipped when there is no network connection; the group's own points still load in
            // doInBackground.
            SearchActivity.callStartSearchThread(this.listener.task.activity, null, this.item.name);
        }
        SearchActivity.getSheetWebView(this.listener.task.activity).setVisibility(View.INVISIBLE);
        SearchActivity.getNoResultsText(this.listener.task.activity).setVisibility(View.INVISIBLE);
        SearchActivity.callSetViewState(this.listener.task.activity, SearchMode.HALF_LIST);
        SearchActivity.getListProgress(this.listener.task.activity).setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // A null name clears the search box instead of keeping the previous text.
        if (this.item.name != null) {
            SearchActivity.getSearchInput(this.listener.task.activity).setText(this.item.name);
        } else {
            SearchActivity.getSearchInput(this.listener.task.activity).setText("");
        }
        this.listener.task.activity.showResults(SearchActivity.getSearchResults(this.listener.task.activity));
        SearchActivity.callRenderMarkers(this.listener.task.activity, SearchActivity.getSearchResults(this.listener.task.activity));
        SearchActivity.getListProgress(this.listener.task.activity).setVisibility(View.GONE);
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        // The result travels through the activity, not the return value; AsyncTask runs
        // onPostExecute only after this method finishes.
        SearchActivity.setSearchResults(this.listener.task.activity, this.item.getPoints(this.listener.task.activity.getApplicationContext()));
        return null;
    }
}
