package unnamed;

import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;

public final class EndPointClickListener
        implements View.OnClickListener {

    private DirectionActivity activity;

    public EndPointClickListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes the end point back to moveCameraTo with the flag true and a value read from
        // getEndFocusMap.
        this.activity.moveCameraTo(DirectionActivity.getDesPoint(this.activity).toLatLng(), true, DirectionActivity.getEndFocusMap(this.activity).getCameraPosition().zoom);
    }
}
