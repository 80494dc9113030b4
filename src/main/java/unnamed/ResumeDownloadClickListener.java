/*
 * Marks a row's item as started when its resume button is tapped, after checking network access
 * and then storage, and shows a toast or permission dialog at the first check that fails.
 */
package unnamed;

import android.view.View;
import ir.syvovel.ren.R;

final class ResumeDownloadClickListener implements View.OnClickListener {

    private ItemHolder holder;
    private DownloadListAdapter adapter;
    private AdInfo item;

    ResumeDownloadClickListener(DownloadListAdapter adapter, AdInfo item, ItemHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        if (!MapHelper.isNetworkConnected(adapter.activity)) {
            MapHelper.makeToast(adapter.activity, R.string.message_no_network_connection, 2000).show();
        }
        else {
            if (!MapHelper.isWritableDirectory(MapHelper.storageRoot)) {
                MapHelper.requestStoragePermissionDialog(adapter.activity);
            }

            else {
                long startPos = 0;
                try {
                    double imgPart = Double.parseDouble(item.url.substring(0, item.url.length() - 2));
                    startPos = (long) (imgPart);
                }
                catch (Exception e) {
                    // ignore
                }

                // The start position comes from the adapter's getPrice and is saved as longitude,
                // the key DownloadListAdapter uses into progressMap.
                startPos = adapter.getPrice(item);

                item.longitude = startPos;
                // Status 3 makes the next getView look up progress for this item; the holder's
                // views are also updated right away instead of waiting for a rebind.
                item.status = 3;
                item.expanded = true;

                ProductDao.updateProduct(adapter.activity, item.id, item);
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
