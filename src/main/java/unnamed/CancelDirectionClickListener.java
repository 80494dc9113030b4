/*
 * Cancel button of the direction edit dialog, which dismisses the fragment's dialog without saving
 * the edited title.
 */
package unnamed;

import android.view.View;

final class CancelDirectionClickListener implements View.OnClickListener {

    private DirectionEditFragment fragment;

    CancelDirectionClickListener(DirectionEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.getDialog().dismiss();
    }
}
