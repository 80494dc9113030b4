/*
 * Handles a NearbySearchTask run for SearchActivity. Found places go to the list, the map markers
 * and the saved searches. No results falls back to a text search, and a failed request retries the
 * nearby search; both keep the same flag.
 */
package unnamed;

import android.view.View;
import ir.syvovel.ren.ui.SearchActivity;

import java.util.ArrayList;

public final class SearchRetryTask extends NearbySearchTask {
    private SearchActivity activity;
    private Boolean flag;

    public SearchRetryTask(SearchActivity activity, Boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    protected final void onNoResults() {
        // No results shows no dialog here. It falls through to textSearch with the same flag.
        this.activity.textSearch(this.flag);
    }

    @Override
    protected final void onRequestFailed() {
        // Failure sets a new primary key, then tries nearbySearch.
        SearchActivity.setPrimaryKey(this.activity, DirectionsHelper.getRandomTip(this.activity.getApplicationContext()));
        this.activity.nearbySearch(this.flag);
    }

    @Override
    protected final void onPlacesFound(ArrayList<PlaceRecord> places) {
        SearchActivity.callInitResultList(this.activity);
        // The list is stored before use, because showResults, callRenderMarkers and saveSearch
        // read it back through getSearchResults.
        SearchActivity.setSearchResults(this.activity, places);
        this.activity.showResults(SearchActivity.getSearchResults(this.activity));
        SearchActivity.callSetViewState(this.activity, SearchMode.HALF_LIST);
        SearchActivity.callRenderMarkers(this.activity, SearchActivity.getSearchResults(this.activity));
        SearchActivity.getMapProgress(this.activity).setVisibility(View.GONE);
        SearchActivity.getListProgress(this.activity).setVisibility(View.GONE);
        this.activity.saveSearch(SearchActivity.getLastQuery(this.activity), SearchActivity.getSearchResults(this.activity));
    }
}
