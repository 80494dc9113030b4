/*
 * Asks for confirmation before deleting a download row's item. The listener keeps the adapter,
 * item and holder so ConfirmDeleteListener can read them when the dialog's OK button, set as the
 * negative button, is tapped; the keep button does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import ir.syvovel.ren.R;

final class ItemActionClickListener implements View.OnClickListener {

    final DownloadListAdapter adapter;
    final AdInfo item;
    final ItemHolder holder;


    ItemActionClickListener(DownloadListAdapter adapter, AdInfo person, ItemHolder holder) {
        this.adapter = adapter;
        this.item = person;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setTitle(adapter.activity.getString(R.string.DELETE_OVERRIDED_REENTRY_TITLE));
        builder.setMessage(adapter.activity.getString(R.string.download_delete_message));
        builder.setNegativeButton(R.string.DIALOG_OK, new ConfirmDeleteListener(this));
        builder.setPositiveButton(R.string.DIALOG_KEEP, new CancelDialogListener(this));
        builder.show();
    }
}
