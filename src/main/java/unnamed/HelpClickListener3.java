/*
 * Builds an HtmlViewerActivity intent pointing at an asset page, with the help title as the
 * action-bar title.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.HtmlViewerActivity;
import ir.syvovel.ren.ui.MapActivity;

/**
 * Opens the bundled menu help page when checkWebView() allows.
 */
public final class HelpClickListener3 implements View.OnClickListener {
    private MapActivity activity;

    public HelpClickListener3(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When checkWebView() returns false, nothing is started and the tap is dropped.
        if(this.activity.checkWebView()) {
            Intent intent = new Intent(this.activity, HtmlViewerActivity.class);
            intent.putExtra("html_url", "file:///android_asset/helps/menu.html");
            // The title is resolved from resources at click time, so it follows the current
            // locale.
            intent.putExtra("action_bar_title", this.activity.getString(R.string.help_title_text));
            this.activity.startActivity(intent);
        }
    }
}
