/*
 * Swaps the two route points. Both are read as LatLng before either marker is removed; then the
 * old destination is set with true and the old source with false.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.direction.DirectionActivity;

public final class SwapPointsClickListener
        implements View.OnClickListener {
    private DirectionActivity directionActivity;

    public SwapPointsClickListener(DirectionActivity activity) {
        this.directionActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With source A and destination B, the calls end as setPoint(B, true) and setPoint(A,
        // false).
        LatLng src = DirectionActivity.getSrcPoint(this.directionActivity).toLatLng();
        LatLng des = DirectionActivity.getDesPoint(this.directionActivity).toLatLng();
        this.directionActivity.removeMarker(true);
        this.directionActivity.removeMarker(false);
        this.directionActivity.setPoint(des, true);
        this.directionActivity.setPoint(src, false);
    }
}
