/*
 * Applies a search outcome reported through the JavaScript bridge. It hides the map progress view,
 * shows the result list and markers or initialises the list, and hides the list progress view. For
 * the two failure messages it then swaps the list and sheet web view for a no-results text. It
 * touches views, so it must run on the UI thread.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;
import ir.syvovel.ren.ui.SearchActivity.JavaScriptInterface;

import java.util.ArrayList;

public final class JsBridgeStatusRunnable implements Runnable {
    public JsBridgeStatusRunnable(JavaScriptInterface bridge, ArrayList list, String message) {
        this.bridge = bridge;
        this.list = list;
        this.message = message;
    }

    public final void run() {
        SearchActivity.getMapProgress(this.bridge.activity3).setVisibility(View.GONE);
        // A non-null list is shown in the HALF_LIST state, and markers are drawn from the same
        // list. A null list calls callInitResultList instead.
        if (this.list != null) {
            this.bridge.activity3.showResults(this.list);
            SearchActivity.callSetViewState(this.bridge.activity3, SearchMode.HALF_LIST);
            SearchActivity.callRenderMarkers(this.bridge.activity3, this.list);
        } else {
            SearchActivity.callInitResultList(this.bridge.activity3);
        }

        SearchActivity.getListProgress(this.bridge.activity3).setVisibility(View.GONE);
        // message must not be null. These checks run after the list handling, so a failure message
        // hides the list even when one was just shown. Each message sets its own string resource
        // on the no-results text.
        if (this.message.equals("UNKNOWN_ERROR")) {
            SearchActivity.getNoResultsText(this.bridge.activity3).setText(R.string.no_results);
            SearchActivity.getNoResultsText(this.bridge.activity3).setVisibility(View.VISIBLE);
            SearchActivity.callSetViewState(this.bridge.activity3, SearchMode.HALF_LIST);
            SearchActivity.getResultList(this.bridge.activity3).setVisibility(View.GONE);
            SearchActivity.getSheetWebView(this.bridge.activity3).setVisibility(View.GONE);
        }

        if (this.message.equals("ZERO_RESULTS")) {
            SearchActivity.getNoResultsText(this.bridge.activity3).setText(R.string.search_failed);
            SearchActivity.getNoResultsText(this.bridge.activity3).setVisibility(View.VISIBLE);
            SearchActivity.callSetViewState(this.bridge.activity3, SearchMode.HALF_LIST);
            SearchActivity.getResultList(this.bridge.activity3).setVisibility(View.GONE);
            SearchActivity.getSheetWebView(this.bridge.activity3).setVisibility(View.GONE);
        }

    }

    private JavaScriptInterface bridge;
    private ArrayList list;
    private String message;
}
