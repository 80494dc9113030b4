/*
 * Sends reminder SMS for the contacts listed on the gharar screen. It refreshes and saves the
 * activity first, then stops with a dialog if the list is empty or with a permission prompt if
 * SEND_SMS is missing. Otherwise it asks MapHelper for a sync action per record and passes each
 * non-null one to SmsSender.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.Manifest;
import android.app.AlertDialog;
import android.view.View;

import ir.syvovel.ren.ui.GhararMineActivity;

public final class SendSmsClickListener implements View.OnClickListener {
    final GhararMineActivity activity;

    public SendSmsClickListener(final GhararMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Refresh and save run before any check, so edits are stored even when nothing is sent.
        GhararMineActivity.refresh(this.activity);
        GhararMineActivity.saveChanges(this.activity);
        // Set to 1 once any record gets a message; the final toast is shown only while it stays 0.
        int sent = 0;
        if (GhararMineActivity.getAdapter(this.activity).getItems().size() == 0) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);
            alertDialog.setMessage(R.string.sms_send_confirm);
            alertDialog.setPositiveButton(R.string.ok_button, new DismissDialogListener4(this));
            alertDialog.show();
            return;
        }
        if (!MapHelper.hasPermission(this.activity, Manifest.permission.SEND_SMS)) {
            UiHelper.showConfirmDialog(this.activity, R.string.permission_title, R.string.sms_permission_message, R.string.ok_button, R.string.cancel, new RequestSmsPermissionRunnable(this), new NoOpRunnable(this));
            return;
        }
        MapHelper.makeToast(this.activity, R.string.sms_permission_needed, true).show();
        for (AddressRecord record : GhararMineActivity.getAdapter(this.activity).getItems()) {
            final SaveMode syncAction = MapHelper.getSyncAction(this.activity, this.activity.gharar, record);
            if (syncAction != null) {
                SmsSender.sendReminder(this.activity.gharar, record, syncAction, this.activity);
                sent = 1;
            }
        }
        if (sent == 0) {
            MapHelper.makeToast(this.activity, R.string.sms_sent, true).show();
        }
    }
}
