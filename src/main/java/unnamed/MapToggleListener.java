/*
 * Passes each change of the check state straight to setMetroVisible, so the activity's metro
 * setting follows the box.
 */
package unnamed;

import android.widget.CompoundButton;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MapToggleListener implements CompoundButton.OnCheckedChangeListener {
    private BaseMapActivity activity;

    public MapToggleListener(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.setMetroVisible(z);
    }
}
