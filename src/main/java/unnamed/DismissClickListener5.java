/*
 * Cancel button handler that closes the coordinate dialog without calling its location listener.
 */
package unnamed;

import android.view.View;

final class DismissClickListener5 implements View.OnClickListener {
    private CoordinateInputFragment fragment;

    DismissClickListener5(CoordinateInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
