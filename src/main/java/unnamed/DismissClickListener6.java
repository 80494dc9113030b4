/*
 * Cancel-button handler for the backup dialog; it dismisses the fragment's dialog without
 * exporting anything.
 */
package unnamed;

import android.view.View;

final class DismissClickListener6 implements View.OnClickListener {
    private BackupMarkersFragment fragment;

    DismissClickListener6(BackupMarkersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.getDialog().dismiss();
    }
}
