/*
 * Confirm action of ItemLongClickDialog. It deletes a history entry from RecentLocationLogDao by
 * its id, then removes the same entry from the history adapter and refreshes it.
 */
package unnamed;

import ir.syvovel.ren.ui.RecentsPanelView;

final class RemoveItemTask implements Runnable {

    private int position;
    private ItemLongClickDialog owner;

    RemoveItemTask(ItemLongClickDialog itemLongClickDialog, int i) {
        this.owner = itemLongClickDialog;
        this.position = i;
    }

    @Override
    public final void run() {
        // The id is read before the adapter removal, because removing an entry shifts every later
        // position.
        RecentLocationLogDao.deleteById(owner.panel.getContext(), ((MapPoint) RecentsPanelView.getHistoryList(owner.panel).getAdapter().getItem(position)).getId());
        DetailItemAdapter detailItemAdapter = (DetailItemAdapter) RecentsPanelView.getHistoryList(owner.panel).getAdapter();
        detailItemAdapter.remove(detailItemAdapter.getItem(position));
        detailItemAdapter.notifyDataSetChanged();
    }
}
