/*
 * Cancel button of the partner dialog, which dismisses the fragment without acting on the checked
 * option.
 */
package unnamed;

import android.view.View;

final class CancelPartnerClickListener implements View.OnClickListener {

    private PartnerFragment fragment;

    CancelPartnerClickListener(PartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.dismiss();
    }
}
