/*
 * Extra click handler on notifyCheck. Above KITKAT, each click shows a warning whose OK button
 * unchecks the box through DialogDismissListener, and the warning also appears on clicks that
 * uncheck it; older releases do nothing here.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

final class SdkWarningClickListener implements View.OnClickListener {
    final ReminderEditFragment fragment;

    SdkWarningClickListener(ReminderEditFragment reminderEditFragment) {
        this.fragment = reminderEditFragment;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
            builder.setTitle(R.string.sdk_warning_title);
            builder.setMessage(R.string.sdk_warning_message);
            builder.setPositiveButton(R.string.ok_button, new DialogDismissListener(this));
            builder.show();
        }
    }
}
