/*
 * Click handler that starts navigation only when a route is selected; if no route is selected, it
 * sets the activity back to the SELECTION state instead.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;

public final class StartNavigationClickListener
        implements View.OnClickListener {

    private DirectionActivity activity;

    public StartNavigationClickListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (DirectionActivity.getSelectedRoute(this.activity) == null) {
            DirectionActivity.setState(this.activity, DirectionState.SELECTION);
        } else {
            DirectionActivity.startNavigationFor(this.activity);
        }
    }
}
