package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.ui.MapActivity;

public final class RouteClickListener implements View.OnClickListener {
    final MapActivity activity;

    public RouteClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LatLng centerLatLng = this.activity.getCurrentLatLng();
        // With no current location: show an error, fall back to DefaultLocation and clear the follow flag.
        // expanded (prompt shown) is set so the confirm dialog is not offered afterwards.
        if (centerLatLng == null) {
            MapHelper.showErrorDialog(this.activity);
            centerLatLng = DefaultLocation.location;
            MapActivity.accessMeasureState(this.activity).hideable = false;
            MapActivity.accessMeasureState(this.activity).expanded = true;
        } else {
            if (UiHelper.isLocationEnabled(this.activity)) {
                // Location is on but there is no fix yet. The button is disabled and dimmed for
                // 2000 ms, then ReEnableButtonTask turns recording on.
                if (!MapActivity.accessMeasureState(this.activity).hideable) {
                    this.activity.mRecordButton.setEnabled(false);
                    this.activity.mRecordButton.setAlpha(0.6f);
                    this.activity.mHandler.postDelayed(new ReEnableButtonTask(this), 2000);
                } else {
                    MapActivity.accessSetRecordingState(this.activity, false);
                }
            } else {
                // Location is off. The confirm dialog is offered at most once, tracked by
                // expanded (prompt shown).
                MapActivity.accessSetRecordingState(this.activity, false);
                if (!MapActivity.accessMeasureState(this.activity).expanded) {
                    MapHelper.showConfirmDialog(this.activity);
                    MapActivity.accessMeasureState(this.activity).expanded = true;
                }
            }
        }
        // The camera always moves here, keeping the current zoom and the stored bearing and tilt.
        BaseMapActivity.moveCamera(this.activity, this.activity.map, centerLatLng, true, this.activity.map.getCameraPosition().zoom, MapActivity.accessMeasureState(this.activity).offset, MapActivity.accessMeasureState(this.activity).state, this.activity.getMapBottomPadding());
    }
}
