/*
 * Opens the search screen for a result under request code 104. The caller tag passed along is the
 * activity's simple class name plus "/SearchBtn".
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

public final class SearchClickListener2 implements View.OnClickListener {
    private NavigationActivity activity;

    public SearchClickListener2(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivityForResult(this.activity.buildSearchIntent(true, -1L, "", 1, NavigationActivity.class.getSimpleName() + "/SearchBtn"), 104);
    }
}
