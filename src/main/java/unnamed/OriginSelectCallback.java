/*
 * Stores each address that the geocoding base task resolves as the planner's source point. The
 * text view and progress bar go only to the base constructor, and setLoading is an empty override.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import ir.syvovel.ren.direction.DirectionActivity;

public final class OriginSelectCallback extends GeocodeTask {
    private DirectionActivity activity;

    public OriginSelectCallback(DirectionActivity activity, TextView textView, ProgressBar progressBar) {
        super(textView, progressBar);
        this.activity = activity;
    }

    @Override
    public final void onAddressResolved(Place address) {
        DirectionActivity.setSrcPoint(activity, address);
    }

    @Override
    public final void setLoading(boolean loading) {
    }
}
