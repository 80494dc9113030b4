/*
 * Flips the check returned by getTrafficCheck on click. toggle changes its state and so fires that
 * check's change listener.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class ToggleClickListener4 implements View.OnClickListener {
    private BaseMapActivity activity;

    public ToggleClickListener4(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseMapActivity.getTrafficCheck(this.activity).toggle();
    }
}
