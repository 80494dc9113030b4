/*
 * Click handler that takes the current position, removes the marker and places a new point there
 * with the flag true, then calls selectSrcPoint with the stored source point and the same flag.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.direction.DirectionActivity;

public final class SetEndFromCurrentListener
        implements View.OnClickListener {

    private DirectionActivity directionActivity;

    public SetEndFromCurrentListener(DirectionActivity activity) {
        this.directionActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        LatLng coord = this.directionActivity.getCurrentLatLng();
        this.directionActivity.removeMarker(true);
        this.directionActivity.setPoint(coord, true);
        DirectionActivity.selectSrcPoint(this.directionActivity, DirectionActivity.getSrcPoint(this.directionActivity).toLatLng(), true);
    }
}
