/*
 * Handles a click by first clearing the navigation activity's current route and then releasing its
 * media players, always in that order.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

public final class ClearRouteClickListener implements View.OnClickListener {
    private NavigationActivity activity;

    public ClearRouteClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NavigationActivity.clearRoute(this.activity);
        NavigationActivity.callReleasePlayers(this.activity);
    }
}
