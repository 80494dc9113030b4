/*
 * On click, sends the selected point to SearchActivity.ratePoint. SearchTouchListener makes the
 * same call from a touch.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class SearchSubmitClickListener implements View.OnClickListener {
    private SearchActivity activity;

    public SearchSubmitClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity.ratePoint(this.activity, SearchActivity.getSelectedPoint(this.activity));
    }
}
