/*
 * Starts HelpActivity from the gharar screen and passes the three help page drawables as an int
 * array under the help_images extra.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.GhararMineActivity;
import ir.syvovel.ren.ui.HelpActivity;

public final class OpenHelpClickListener implements View.OnClickListener {
    private GhararMineActivity activity;

    public OpenHelpClickListener(final GhararMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // An explicit intent, so it is delivered to HelpActivity only.
        final Intent intent = new Intent(this.activity, HelpActivity.class);
        intent.putExtra("help_images", new int[] { R.drawable.help_page_1, R.drawable.help_page_2, R.drawable.help_page_3 });
        this.activity.startActivity(intent);
    }
}
