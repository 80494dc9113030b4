/*
 * Reacts to the result of an AddressSearchTask for SearchActivity. Found places are stored,
 * listed, drawn as markers and saved under the last query. No results shows an error dialog, and a
 * failed request picks a new secondary key and calls addressSearch again.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.View;
import ir.syvovel.ren.ui.SearchActivity;

import java.util.ArrayList;

public final class SearchLoadTask extends AddressSearchTask {
    /**
     * Package-visible so SearchLoadDialogRunnable can reach the activity.
     */
    final SearchActivity activity;

    public SearchLoadTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onNoResults() {
        SearchActivity.callInitResultList(this.activity);
        UiHelper.showDialog(this.activity, this.activity.getString(R.string.error), this.activity.getString(R.string.unknown_route_error), new SearchLoadDialogRunnable(this));
        // Progress is hidden right away. The dialog's runnable hides it again when run.
        SearchActivity.getMapProgress(this.activity).setVisibility(View.GONE);
        SearchActivity.getListProgress(this.activity).setVisibility(View.GONE);
    }

    @Override
    protected final void onRequestFailed() {
        // On failure, a new secondary key is set before falling back to addressSearch.
        SearchActivity.setSecondaryKey(this.activity, DirectionsHelper.getRandomName(this.activity.getApplicationContext()));
        this.activity.addressSearch();
    }

    @Override
    protected final void onPlacesFound(ArrayList<PlaceRecord> places) {
        SearchActivity.callInitResultList(this.activity);
        // The list is stored first, since showResults, callRenderMarkers and saveSearch all read
        // it back from the activity.
        SearchActivity.setSearchResults(this.activity, places);
        this.activity.showResults(SearchActivity.getSearchResults(this.activity));
        SearchActivity.callSetViewState(this.activity, SearchMode.HALF_LIST);
        SearchActivity.callRenderMarkers(this.activity, SearchActivity.getSearchResults(this.activity));
        SearchActivity.getMapProgress(this.activity).setVisibility(View.GONE);
        SearchActivity.getListProgress(this.activity).setVisibility(View.GONE);
        this.activity.saveSearch(SearchActivity.getLastQuery(this.activity), SearchActivity.getSearchResults(this.activity));
    }
}
