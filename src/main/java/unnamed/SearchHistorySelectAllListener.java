package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.list.SearchHistoryListActivity;

import java.util.ArrayList;

/**
 * Flips the activity's changed flag. When it becomes true, every shown search is checked and
 * added to selectedItems; when false, all checks are cleared.
 */
public final class SearchHistorySelectAllListener implements View.OnClickListener {
    private SearchHistoryListActivity activity;

    public SearchHistorySelectAllListener(SearchHistoryListActivity searchHistoryListActivity) {
        activity = searchHistoryListActivity;
    }

    @Override
    public final void onClick(View view) {
        SelectableAddressAdapter adapter = SearchHistoryListActivity.getAdapter(activity);
        if (SearchHistoryListActivity.setChanged(activity, !SearchHistoryListActivity.isChanged(activity))) {
            for (int i = 0; i < adapter.getCount(); i++) {
                PointGroup pointGroup = adapter.getItemAt(i);
                pointGroup.loaded = true;
                if (!adapter.selectedItems.contains(pointGroup)) {
                    adapter.selectedItems.add(pointGroup);
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }
        for (PointGroup pointGroup : adapter.allItems) {
            pointGroup.loaded = false;
        }
        adapter.selectedItems = new ArrayList<>();
        adapter.notifyDataSetChanged();
    }
}
