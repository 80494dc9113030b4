/*
 * Opens or closes the icon panel on click and keeps the business toggle's label and arrow in step.
 * Opening also posts a ShowPanelRunnable that fills the icon boxes.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.R;

public final class PanelClickListener implements View.OnClickListener {
    /**
     * Package-visible so that ShowPanelRunnable can reach the activity.
     */
    final BaseMapActivity activity;

    public PanelClickListener(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void onClick(View view) {
        // Visibility 0 is View.VISIBLE. An open panel closes with label msg102 and the arrow at
        // 180 degrees. A closed panel opens with msg80 and the arrow at 0 degrees.
        if (BaseMapActivity.getIconContainer(this.activity).getVisibility() == 0) {
            BaseMapActivity.getBusinessToggle(this.activity).setText(R.string.msg102);
            BaseMapActivity.getIconContainer(this.activity).setVisibility(View.GONE);
            BaseMapActivity.getBusinessArrow(this.activity).setRotation(180.0f);
            return;
        }
        BaseMapActivity.getBusinessToggle(this.activity).setText(R.string.msg80);
        BaseMapActivity.getIconContainer(this.activity).setVisibility(View.VISIBLE);
        BaseMapActivity.getBusinessArrow(this.activity).setRotation(0.0f);
        // Posted so populateIconBoxes runs after this handler returns, once the visibility change has
        // been queued.
        BaseMapActivity.getIconContainer(this.activity).post(new ShowPanelRunnable(this));
    }
}
