/*
 * Click handler that opens the activity's drawer on the view supplied by getDrawerView; this code
 * does not save a route itself.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;

public final class SaveRouteClickListener
        implements View.OnClickListener {
    private DirectionActivity activity;

    public SaveRouteClickListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DirectionActivity.getDrawer(this.activity).openDrawer(DirectionActivity.getDrawerView(this.activity));
    }
}
