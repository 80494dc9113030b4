package unnamed;

import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;

public final class StartPointClickListener
        implements View.OnClickListener {

    private DirectionActivity activity;

    public StartPointClickListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes the start point back to moveCameraTo with the flag true and a value read from
        // getStartFocusMap.
        this.activity.moveCameraTo(DirectionActivity.getSrcPoint(this.activity).toLatLng(), true, DirectionActivity.getStartFocusMap(this.activity).getCameraPosition().zoom);
    }
}
