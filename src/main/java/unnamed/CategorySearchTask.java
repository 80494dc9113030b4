/*
 * Runs a nearby-points search off the UI thread and shows the outcome in the search activity.
 * onPreExecute clears the result list and shows the list spinner. doInBackground calls
 * WebServiceHandler.searchPointsNear around the activity's search location. onPostExecute shows
 * either the HTML results with map markers or a no-results state, then logs the search.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.support.v4.util.Pair;
import android.os.AsyncTask;

import android.view.View;
import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.SearchActivity;

import java.util.ArrayList;

public final class CategorySearchTask extends AsyncTask {
    private SearchActivity activity;

    public CategorySearchTask(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        // Only the first element of the Long[] passed to execute is used, as a long; any further
        // elements are ignored.
        Long[] lArr = (Long[]) objArr;
        return WebServiceHandler.searchPointsNear(this.activity.getApplicationContext(), SearchActivity.getSearchLocation(this.activity), lArr[0].longValue(), 0, "");
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Pair pair2 = (Pair) obj;
        // HALF_LIST is set before the branch, so both the results and the no-results message
        // appear in the half-open list.
        SearchActivity.callSetViewState(this.activity, SearchMode.HALF_LIST);
        // A null first value counts as no results. Otherwise first is the HTML, and second is the
        // result list, which is stored on the activity before markers are drawn from it.
        if (pair2.first != null) {
            SearchActivity.setSearchResults(this.activity, (ArrayList) pair2.second);
            SearchActivity.showHtmlResults(this.activity, (String) pair2.first);
            SearchActivity.callRenderMarkers(this.activity, SearchActivity.getSearchResults(this.activity));
        } else {
            SearchActivity.getNoResultsText(this.activity).setText(R.string.no_results);
            SearchActivity.getNoResultsText(this.activity).setVisibility(View.VISIBLE);
            SearchActivity.getResultList(this.activity).setVisibility(View.INVISIBLE);
            SearchActivity.getSheetWebView(this.activity).setVisibility(View.INVISIBLE);
            SearchActivity.getSheetWebView(this.activity).scrollTo(0, 0);
            SearchActivity.getListProgress(this.activity).setVisibility(View.GONE);
        }
        // Hidden on both branches.
        SearchActivity.getMapProgress(this.activity).setVisibility(View.INVISIBLE);
        // The launching intent must carry an extras bundle. The log tag is the "refrence_method"
        // extra, or "unknown" when it is absent, followed by "/categorySearch".
        UiHelper.logSearch(this.activity.getApplicationContext(), this.activity.getCurrentLatLng(), this.activity.getIntent().getExtras().getString("refrence_method", "unknown") + "/categorySearch");
    }

    @Override
    protected final void onPreExecute() {
        SearchActivity.callInitResultList(this.activity);
        SearchActivity.getListProgress(this.activity).setVisibility(View.VISIBLE);
    }
}
