/*
 * Runs when the delete prompt is confirmed: passes the row's item to the adapter's delete hook,
 * sets its status to 1, saves it and hides the row's progress.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    private ItemActionClickListener parent;

    ConfirmDeleteListener(ItemActionClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any exception is caught and dropped, so steps finished before a failure stay done.
        try {
            parent.adapter.onItemDelete(parent.item);

            parent.item.status = 1;
            ProductDao.updateProduct(parent.adapter.activity, parent.item.id, parent.item);
            parent.holder.progressLayout.setVisibility(View.GONE);
        }
        catch (Exception e) {
            // ignore
        }
    }
}
