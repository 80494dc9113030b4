/*
 * Handles a tap on a child row's action button by checking network, item status, storage and the
 * downloads setting in that order, and stops at the first that fails with a toast or dialog. Only
 * when all pass does it ask the adapter for a start position and mark the item as started, saving
 * it through the product store.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import ir.syvovel.ren.R;

final class DownloadClickListener implements View.OnClickListener {

    final ExpandableDownloadAdapter adapter;
    private AdInfo child;

    DownloadClickListener(ExpandableDownloadAdapter adapter, AdInfo child) {
        this.adapter = adapter;
        this.child = child;
    }

    @Override
    public final void onClick(View v) {
        if (!MapHelper.isNetworkConnected(adapter.activity)) {
            MapHelper.makeToast(adapter.activity, R.string.message_no_network_connection, 2000).show();
        }
        else {
            // Status 0 items only get an informational dialog and never start from here.
            if (child.status == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                builder.setTitle(adapter.activity.getString(R.string.DETAILS_INFO));
                builder.setMessage(Html.fromHtml(adapter.activity.getString(R.string.DETAILS_NOT_DOWNLOADED)));
                builder.setPositiveButton(R.string.DIALOG_OK, new DialogNoOpListener());
                builder.show();
            }
            else if (!MapHelper.isWritableDirectory(MapHelper.storageRoot)) {
                MapHelper.requestStoragePermissionDialog(adapter.activity);
            }
            else if (!MapHelper.isDownloadsEnabled(adapter.activity)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                builder.setTitle(adapter.activity.getString(R.string.DOWNLOADS_TITLE));
                builder.setMessage(adapter.activity.getString(R.string.DOWNLOADS_MESSAGE));
                builder.setNegativeButton(R.string.DIALOG_CANCEL, new NegativeDialogListener(this));
                builder.setPositiveButton(R.string.DIALOG_KEEP, new PositiveDialogNoOpListener());
                builder.show();
            }
            else {
                // The value from getPrice becomes the item's longitude, which DownloadListAdapter
                // uses as its key into progressMap; a result of 0 or less leaves the item
                // untouched.
                long startPos = adapter.getPrice(child);

                if (startPos > 0) {
                    child.longitude = startPos;
                    child.status = 3;
                    child.expanded = true;

                    ProductDao.updateProduct(adapter.activity, child.id, child);
                    // Hides the tapped button; getChildView also keeps it hidden on rebind because
                    // the status is now 3.
                    v.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
