/*
 * Opens HelpActivity from the settings screen. It passes the map help text under the help_strings
 * extra as a one-element array of string resource ids.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.HelpActivity;
import ir.syvovel.ren.ui.SettingActivity;

public final class HelpButtonListener implements View.OnClickListener {
    public HelpButtonListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, HelpActivity.class);
        intent.putExtra("help_strings", new int[]{R.string.help_map_text});
        this.activity.startActivity(intent);
    }

    private SettingActivity activity;
}
