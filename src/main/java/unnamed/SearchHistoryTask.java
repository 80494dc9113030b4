/*
 * Loads another page of points near the search location in the background. It appends them to the
 * activity's results, redraws the markers and updates the show-more state.
 */
package unnamed;

import android.support.v4.util.Pair;
import android.os.AsyncTask;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.SearchActivity;

import java.util.Collection;

public final class SearchHistoryTask extends AsyncTask {
    public SearchHistoryTask(SearchActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    protected final Object doInBackground(Object[] params) {
        // The task must be executed with Long arguments. Only the first is used, and a call with
        // no arguments would throw.
        Long[] ids = (Long[])params;
        return WebServiceHandler.searchPointsNear(this.activity.getApplicationContext(), SearchActivity.getSearchLocation(this.activity), ids[0], this.page, "");
    }

    protected final void onPostExecute(Object result) {
        Pair pair = (Pair)result;
        // When first is null, the results stay unchanged and showMore receives an empty string.
        // Otherwise the new points are appended and drawn before first is passed to showMore.
        if (pair.first != null) {
            SearchActivity.getSearchResults(this.activity).addAll((Collection)pair.second);
            SearchActivity.callRenderMarkers(this.activity, SearchActivity.getSearchResults(this.activity));
            SearchActivity.showMore(this.activity, (String)pair.first);
        } else {
            SearchActivity.showMore(this.activity, "");
        }

    }

    private SearchActivity activity;
    private int page;
}
