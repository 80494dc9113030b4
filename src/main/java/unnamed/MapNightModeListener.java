/*
 * Forwards the night-mode check state to the activity, then shows or hides the transport toggle,
 * its arrow and the business list to match.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.R;

public final class MapNightModeListener implements CompoundButton.OnCheckedChangeListener {
    private BaseMapActivity activity;

    public MapNightModeListener(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.onNightModeChanged(z);
        // Off: the label resets to msg102 and the toggle becomes INVISIBLE, so it keeps its layout
        // space. The business list is animated to visibility 4 (View.INVISIBLE) and the arrow is
        // set to GONE. The arrow is also turned back to 180 degrees, the closed-state rotation
        // that ShowPanelClickListener uses.
        if (!z) {
            BaseMapActivity.getTransportToggle(this.activity).setText(R.string.msg102);
            BaseMapActivity.getTransportToggle(this.activity).setVisibility(View.INVISIBLE);
            MapHelper.animateVisibility(this.activity.getApplicationContext(), BaseMapActivity.getBusinessList(this.activity), 4, 4);
            BaseMapActivity.getTransportArrow(this.activity).setVisibility(View.GONE);
            BaseMapActivity.getTransportArrow(this.activity).setRotation(180.0f);
            return;
        }
        // On: only the toggle and its arrow return; the business list stays hidden until
        // ShowPanelClickListener opens it.
        BaseMapActivity.getTransportToggle(this.activity).setVisibility(View.VISIBLE);
        BaseMapActivity.getTransportArrow(this.activity).setVisibility(View.VISIBLE);
    }
}
