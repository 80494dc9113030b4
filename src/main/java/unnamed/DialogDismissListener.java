/*
 * OK button of the SDK warning: it unchecks notifyCheck, and if the box was checked,
 * NotifyOnOffListener then disables the notify radio buttons.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    private SdkWarningClickListener listener;

    DialogDismissListener(SdkWarningClickListener sdkWarningClickListener) {
        listener = sdkWarningClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        listener.fragment.notifyCheck.setChecked(false);
    }
}
