/*
 * Starts a search with an empty string for any editor action on the search field. It returns true
 * so the action counts as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import ir.syvovel.ren.ui.SearchActivity;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {
    public SearchSubmitListener(SearchActivity activity) {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        this.activity.search("");
        return true;
    }

    private SearchActivity activity;
}
