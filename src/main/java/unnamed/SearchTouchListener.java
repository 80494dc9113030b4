/*
 * Rates the selected point from a touch on the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class SearchTouchListener implements View.OnTouchListener {
    private SearchActivity activity;

    public SearchTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The action is masked to its low byte. Only the value 1 leads to ratePoint, and any other
        // action does nothing.
        if((event.getAction() & 255) == 1) {
            SearchActivity.ratePoint(this.activity, SearchActivity.getSelectedPoint(this.activity));
        }

        // Every event is consumed, so the view's own touch handling does not run.
        return true;
    }
}
