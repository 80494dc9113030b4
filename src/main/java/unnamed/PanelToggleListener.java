/*
 * Shows or hides the business controls as the check changes, after passing the state to
 * setMarkerVisible.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.R;

public final class PanelToggleListener implements CompoundButton.OnCheckedChangeListener {
    private BaseMapActivity activity;

    public PanelToggleListener(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.setMarkerVisible(z);
        // Off: the label resets to msg102 and the toggle becomes INVISIBLE. The icon container and
        // arrow become GONE, and the arrow returns to 180 degrees, the closed state used by
        // PanelClickListener.
        if (!z) {
            BaseMapActivity.getBusinessToggle(this.activity).setText(R.string.msg102);
            BaseMapActivity.getBusinessToggle(this.activity).setVisibility(View.INVISIBLE);
            BaseMapActivity.getIconContainer(this.activity).setVisibility(View.GONE);
            BaseMapActivity.getBusinessArrow(this.activity).setVisibility(View.GONE);
            BaseMapActivity.getBusinessArrow(this.activity).setRotation(180.0f);
            return;
        }
        // On: only the toggle and its arrow return, and the icon container stays closed until
        // PanelClickListener opens it.
        BaseMapActivity.getBusinessToggle(this.activity).setVisibility(View.VISIBLE);
        BaseMapActivity.getBusinessArrow(this.activity).setVisibility(View.VISIBLE);
    }
}
