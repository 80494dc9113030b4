/*
 * Click handler that opens AboutUsActivity from the MapActivity it was built with, using a plain
 * explicit Intent with no extras and no result request.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.AboutUsActivity;
import ir.syvovel.ren.ui.MapActivity;

public final class AboutUsClickListener implements View.OnClickListener {
    private MapActivity activity;

    public AboutUsClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, AboutUsActivity.class);
        this.activity.startActivity(intent);
    }
}
