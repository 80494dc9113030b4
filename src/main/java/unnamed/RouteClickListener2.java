/*
 * On click, passes the point currently selected in SearchActivity to SearchActivity.sharePoint.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class RouteClickListener2 implements View.OnClickListener {
    private SearchActivity activity;

    public RouteClickListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity.sharePoint(this.activity, SearchActivity.getSelectedPoint(this.activity));
    }
}
