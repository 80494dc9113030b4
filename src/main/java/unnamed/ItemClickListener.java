/*
 * Forwards a tap on a row's download button to the adapter's onItemClick with the item bound to
 * that row.
 */
package unnamed;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    private DownloadListAdapter adapter;
    private AdInfo item;

    ItemClickListener(DownloadListAdapter adapter, AdInfo item) {

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.onItemClick(item);
    }
}
