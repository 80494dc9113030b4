/*
 * Runnable that fetches traffic point HTML for the search screen's last query around the given
 * location and hands the result to SearchActivity.postHtmlResults.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.SearchActivity;

public final class SearchFetchTask implements Runnable {

    private SearchActivity activity;
    private LatLng location;

    public SearchFetchTask(SearchActivity searchActivity, LatLng latLng) {
        this.activity = searchActivity;
        this.location = latLng;
    }

    @Override
    public final void run() {
        // The query is read when run executes, not when the task is built.
        String html = WebServiceHandler.getTrafficPointHtml(activity.getApplicationContext(), SearchActivity.getLastQuery(activity),
                location);
        SearchActivity.postHtmlResults(activity, html);
    }
}
