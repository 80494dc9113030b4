/*
 * Opens the search history list from the search screen for a result. SearchActivity must match
 * request code 2316 when the chosen entry comes back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;
import ir.syvovel.ren.ui.list.SearchHistoryListActivity;

public final class HistoryButtonListener implements View.OnClickListener {
    public HistoryButtonListener(SearchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), SearchHistoryListActivity.class);
        this.activity.startActivityForResult(intent, 2316);
    }

    private SearchActivity activity;
}
