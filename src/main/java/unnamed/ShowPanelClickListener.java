/*
 * Opens or closes the business list on click and keeps the transport toggle's label and arrow in
 * step.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.R;

public final class ShowPanelClickListener implements View.OnClickListener {
    private BaseMapActivity activity;

    public ShowPanelClickListener(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final void onClick(View view) {
        // Visibility 0 is View.VISIBLE. An open list is animated to 4 (View.INVISIBLE), with label
        // msg102 and the arrow at 180 degrees. A closed list is animated in, with msg80 and the
        // arrow at 0 degrees.
        if (BaseMapActivity.getBusinessList(this.activity).getVisibility() == 0) {
            BaseMapActivity.getTransportToggle(this.activity).setText(R.string.msg102);
            MapHelper.animateVisibility(this.activity.getApplicationContext(), BaseMapActivity.getBusinessList(this.activity), 4, 4);
            BaseMapActivity.getTransportArrow(this.activity).setRotation(180.0f);
            return;
        }
        BaseMapActivity.getTransportToggle(this.activity).setText(R.string.msg80);
        MapHelper.animateShow(this.activity.getApplicationContext(), BaseMapActivity.getBusinessList(this.activity), 4);
        BaseMapActivity.getTransportArrow(this.activity).setRotation(0.0f);
    }
}
