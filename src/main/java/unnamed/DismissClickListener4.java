/*
 * Dismiss button of the name edit dialog, which closes the fragment without calling its callback.
 */
package unnamed;

import android.view.View;

final class DismissClickListener4 implements View.OnClickListener {
    private NameEditFragment fragment;

    DismissClickListener4(NameEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.dismiss();
    }
}
