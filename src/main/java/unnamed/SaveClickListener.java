/*
 * Starts the activity's comment flow for the currently selected point when clicked; PointInfoTask
 * sets that point.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class SaveClickListener implements View.OnClickListener {
    private SearchActivity activity;

    public SaveClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity.commentPoint(this.activity, SearchActivity.getSelectedPoint(this.activity));
    }
}
