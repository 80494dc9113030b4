/*
 * Handles the outcome of a TextSearchTask run for SearchActivity. Results fill the list and map,
 * an empty answer shows an error dialog, and a failed query retries with a new key. The Boolean
 * flag is kept only to pass back into textSearch.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.View;
import ir.syvovel.ren.ui.SearchActivity;

import java.util.ArrayList;

public final class SearchBooleanTask extends TextSearchTask {
    /**
     * Package-visible so SearchBooleanTaskRunnable can reach the activity.
     */
    final SearchActivity activity;
    private Boolean flag;

    public SearchBooleanTask(SearchActivity activity, Boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    protected final void onNoResults() {
        SearchActivity.callInitResultList(this.activity);
        UiHelper.showDialog(this.activity, this.activity.getString(R.string.error), this.activity.getString(R.string.unknown_route_error), new SearchBooleanTaskRunnable(this));
        // Progress is hidden at once here. The dialog's runnable hides it again, and resets the
        // view state, when it runs.
        SearchActivity.getMapProgress(this.activity).setVisibility(View.GONE);
        SearchActivity.getListProgress(this.activity).setVisibility(View.GONE);
    }

    @Override
    protected final void onQueryFailed() {
        // A failed query sets a new primary key, then retries through textSearch with the same
        // flag.
        SearchActivity.setPrimaryKey(this.activity, DirectionsHelper.getRandomTip(this.activity.getApplicationContext()));
        this.activity.textSearch(this.flag);
    }

    @Override
    protected final void onPlacesFound(ArrayList<PlaceRecord> places) {
        SearchActivity.callInitResultList(this.activity);
        // The results are stored on the activity first, because every later step reads them back
        // via getSearchResults. saveSearch runs last, under the last query.
        SearchActivity.setSearchResults(this.activity, places);
        this.activity.showResults(SearchActivity.getSearchResults(this.activity));
        SearchActivity.callSetViewState(this.activity, SearchMode.HALF_LIST);
        SearchActivity.callRenderMarkers(this.activity, SearchActivity.getSearchResults(this.activity));
        SearchActivity.getMapProgress(this.activity).setVisibility(View.GONE);
        SearchActivity.getListProgress(this.activity).setVisibility(View.GONE);
        this.activity.saveSearch(SearchActivity.getLastQuery(this.activity), SearchActivity.getSearchResults(this.activity));
    }
}
