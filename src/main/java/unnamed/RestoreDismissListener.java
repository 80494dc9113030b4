/*
 * Cancel-button handler for the restore dialog; it dismisses the fragment's dialog without
 * restoring anything.
 */
package unnamed;

import android.view.View;

final class RestoreDismissListener implements View.OnClickListener {
    private RestoreMarkersFragment fragment;

    RestoreDismissListener(RestoreMarkersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.getDialog().dismiss();
    }
}
