/*
 * When BaseTask calls onConfirm, deletes every selected PointGroup from the adapter's lists and
 * from storage through SearchResultDao.
 */
package unnamed;

import android.content.Context;

public final class DeleteSelectedItemsTask
        extends BaseTask {
    private SelectableAddressAdapter adapter;

    public DeleteSelectedItemsTask(SelectableAddressAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public final void onConfirm() {
        for (PointGroup pointGroup : adapter.selectedItems) {
            // Removed from the ArrayAdapter's own list and from allItems and shownItems, so
            // neither a later filter nor the current view shows it again.
            adapter.remove(pointGroup);
            adapter.allItems.remove(pointGroup);
            adapter.shownItems.remove(pointGroup);
            // Storage rows are deleted by PointGroup id, one call per item.
            SearchResultDao.deleteById(adapter.activity, pointGroup.id);
        }
    }
}
