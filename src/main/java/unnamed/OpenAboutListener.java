/*
 * Click listener that starts AboutUsActivity from the held MapActivity; the clicked view is
 * ignored, and each click sends a new intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.AboutUsActivity;
import ir.syvovel.ren.ui.MapActivity;

public final class OpenAboutListener implements View.OnClickListener {
    private MapActivity activity;

    public OpenAboutListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, AboutUsActivity.class));
    }
}
