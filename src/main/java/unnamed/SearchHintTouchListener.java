/*
 * Clears the search field's hint on any touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class SearchHintTouchListener implements View.OnTouchListener {
    private SearchActivity activity;

    public SearchHintTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SearchActivity.getSearchInput(this.activity).setHint("");
        // Returning false leaves the touch unconsumed, so the field still takes focus and places
        // the cursor as usual.
        return false;
    }
}
