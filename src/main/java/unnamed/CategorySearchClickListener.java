/*
 * Grid item click handler that logs an event and loads the chosen category, keyed by the adapter
 * row id rather than the position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import ir.syvovel.ren.ui.SearchActivity;

public final class CategorySearchClickListener implements AdapterView.OnItemClickListener {

    private SearchActivity activity;

    public CategorySearchClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // Row id 12 logs the event name category_search_12.
        UiHelper.logEvent(activity.getApplicationContext(), "category_search_" + l);
        SearchActivity.callLoadCategory(activity, l);
    }
}
