package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.MapActivity;
import ir.syvovel.ren.ui.SettingActivity;

/**
 * The settings button of the drawer: opens the settings screen.
 */
public final class DrawerButtonClickListener implements View.OnClickListener {
    private MapActivity activity;

    public DrawerButtonClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
    }
}
