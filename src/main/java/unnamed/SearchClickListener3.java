/*
 * Starts a search on the search screen, passing an empty string, when the attached view is
 * clicked.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class SearchClickListener3 implements View.OnClickListener {
    public SearchClickListener3(SearchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.search("");
    }

    private SearchActivity activity;
}
