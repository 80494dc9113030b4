package unnamed;

import ir.syvovel.ren.R;
import android.view.View;

import ir.syvovel.ren.ui.list.SearchHistoryListActivity;

import java.util.List;

/**
 * Deletes the checked searches through DeleteSelectedItemsTask. An empty selection only shows a
 * toast.
 */
public final class SearchHistoryDeleteClickListener implements View.OnClickListener {
    private SearchHistoryListActivity activity;

    public SearchHistoryDeleteClickListener(SearchHistoryListActivity searchHistoryListActivity) {
        activity = searchHistoryListActivity;
    }

    @Override
    public final void onClick(View view) {
        List<PointGroup> selectedItems = SearchHistoryListActivity.getAdapter(activity).selectedItems;
        if (selectedItems == null || selectedItems.size() == 0) {
            MapHelper.makeToast(activity, R.string.nothing_selected, 0).show();
            return;
        }
        SelectableAddressAdapter adapter = SearchHistoryListActivity.getAdapter(activity);
        new DeleteSelectedItemsTask(adapter, adapter.activity).show();
        adapter.notifyDataSetChanged();
    }
}
