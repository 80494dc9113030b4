/*
 * Closes the owning ProductInfoDialog when its close button is tapped, and does nothing else.
 */
package unnamed;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private ProductInfoDialog dialog;

    DismissClickListener(ProductInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
