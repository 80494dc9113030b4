/*
 * Click handler that inserts the route the navigation activity currently holds into stored
 * directions through DirectionDao, using the activity as context.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

public final class RouteSaveClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public RouteSaveClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DirectionDao.insertDirection(this.activity, NavigationActivity.getCurrentRoute(this.activity));
    }
}
