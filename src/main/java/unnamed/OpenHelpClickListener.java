package unnamed;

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
        final Intent intent = new Intent(this.activity, HelpActivity.class);
        // The three resource IDs go under the "help_images" key, so HelpActivity must read that
        // same key.
        intent.putExtra("help_images", new int[] { 2131231000, 2131231001, 2131231002 });
        this.activity.startActivity(intent);
    }
}
