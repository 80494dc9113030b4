/*
 * Click listener that hides the activity's point detail; which view was clicked makes no
 * difference.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

public final class NavigationClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public NavigationClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NavigationActivity.callHidePointDetail(this.activity);
    }
}
