/*
 * Click handler that takes the current position, removes the marker and places a point there with
 * the flag false, then calls selectDesPoint with the stored source point and false.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.direction.DirectionActivity;

public final class SetStartFromCurrentListener
        implements View.OnClickListener {

    private DirectionActivity directionActivity;

    public SetStartFromCurrentListener(DirectionActivity activity) {
        this.directionActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        LatLng coord = this.directionActivity.getCurrentLatLng();
        this.directionActivity.removeMarker(false);
        this.directionActivity.setPoint(coord, false);
        DirectionActivity.selectDesPoint(
                this.directionActivity,
                DirectionActivity.getSrcPoint(this.directionActivity).toLatLng(),
                false);
    }
}
