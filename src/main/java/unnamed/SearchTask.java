/*
 * Handles a PlaceSearchTask run for SearchActivity. Results are stored, listed, shown as map
 * markers and saved under the last query. No results shows an error dialog backed by
 * SearchTaskRunnable.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.View;
import ir.syvovel.ren.ui.SearchActivity;

import java.util.ArrayList;

public final class SearchTask extends PlaceSearchTask {
    /**
     * Package-visible so SearchTaskRunnable can reach the activity.
     */
    final SearchActivity activity;

    public SearchTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onNoResults() {
        SearchActivity.callInitResultList(this.activity);
        UiHelper.showDialog(this.activity, this.activity.getString(R.string.error), this.activity.getString(R.string.unknown_route_error), new SearchTaskRunnable(this));
        SearchActivity.getMapProgress(this.activity).setVisibility(View.GONE);
        // Progress is hidden immediately, before the dialog's runnable ever runs.
        SearchActivity.getListProgress(this.activity).setVisibility(View.GONE);
    }

    @Override
    protected final void onRequestDenied() {
        // A denied request falls back to placeSearch, with no dialog shown.
        this.activity.placeSearch();
    }

    @Override
    protected final void onResults(ArrayList<PlaceRecord> places) {
        SearchActivity.callInitResultList(this.activity);
        // The list is set before showResults, callRenderMarkers and saveSearch, which read it back
        // from the activity.
        SearchActivity.setSearchResults(this.activity, places);
        this.activity.showResults(SearchActivity.getSearchResults(this.activity));
        SearchActivity.callSetViewState(this.activity, SearchMode.HALF_LIST);
        SearchActivity.callRenderMarkers(this.activity, SearchActivity.getSearchResults(this.activity));
        SearchActivity.getMapProgress(this.activity).setVisibility(View.GONE);
        SearchActivity.getListProgress(this.activity).setVisibility(View.GONE);
        this.activity.saveSearch(SearchActivity.getLastQuery(this.activity), SearchActivity.getSearchResults(this.activity));
    }
}
