/*
 * Passes each change of the check state straight to setTarhVisible, so the activity's setting
 * follows the box.
 */
package unnamed;

import android.widget.CompoundButton;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class OverlayToggleListener implements CompoundButton.OnCheckedChangeListener {
    private BaseMapActivity activity;

    public OverlayToggleListener(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.setTarhVisible(z);
    }
}
