/*
 * Click listener that opens the search screen for a result with request code 104.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

public final class QuickSearchClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public QuickSearchClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tag built here is "NavigationActivity/quickSearch", from the class's simple name.
        this.activity.startActivityForResult(this.activity.buildSearchIntent(false, 5L, "", 1, NavigationActivity.class.getSimpleName() + "/quickSearch"), 104);
    }
}
