/*
 * Click listener with no logic of its own: its only state is the activity given at construction,
 * which it passes to the activity's static routing entry point.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;

public final class ResetClickListener
        implements View.OnClickListener {

    private DirectionActivity activity;

    public ResetClickListener(DirectionActivity directionActivity) {
        this.activity = directionActivity;
    }

    @Override
    public final void onClick(View view) {
        // Hands the whole reset to the activity's triggerRouting.
        DirectionActivity.triggerRouting(this.activity);
    }
}
