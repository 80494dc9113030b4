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
        // 0 is View.VISIBLE. A visible panel is hidden with the arrow at 180; otherwise it is
        // shown with the arrow at 0.
        if (BaseMapActivity.getPanelView(this.activity).getVisibility() == 0) {
            BaseMapActivity.getPanelLabel(this.activity).setText(R.string.msg102);
            MapHelper.animateVisibility(this.activity.getApplicationContext(), BaseMapActivity.getPanelView(this.activity), 4, 4);
            BaseMapActivity.getPanelArrow(this.activity).setRotation(180.0f);
            return;
        }
        BaseMapActivity.getPanelLabel(this.activity).setText(R.string.msg80);
        MapHelper.animateHide(this.activity.getApplicationContext(), BaseMapActivity.getPanelView(this.activity), 4);
        BaseMapActivity.getPanelArrow(this.activity).setRotation(0.0f);
    }
}
