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
        // With no current location: show an error, fall back to DefaultLocation and clear hasFix.
        // promptShown is set so the confirm dialog is not offered afterwards.
        if (centerLatLng == null) {
            MapHelper.showErrorDialog(this.activity);
            centerLatLng = DefaultLocation.location;
            MapActivity.getMeasureState(this.activity).hasFix = false;
            MapActivity.getMeasureState(this.activity).promptShown = true;
        } else {
            if (UiHelper.isLocationEnabled(this.activity)) {
                // Location is on but there is no fix yet. The button is disabled and dimmed for
                // 2000 ms, then ReEnableButtonTask turns recording on.
                if (!MapActivity.getMeasureState(this.activity).hasFix) {
                    this.activity.mRecordButton.setEnabled(false);
                    this.activity.mRecordButton.setAlpha(0.6f);
                    this.activity.mHandler.postDelayed(new ReEnableButtonTask(this), 2000);
                } else {
                    MapActivity.setRecording(this.activity, false);
                }
            } else {
                // Location is off. The confirm dialog is offered at most once, tracked by
                // promptShown.
                MapActivity.setRecording(this.activity, false);
                if (!MapActivity.getMeasureState(this.activity).promptShown) {
                    MapHelper.showConfirmDialog(this.activity);
                    MapActivity.getMeasureState(this.activity).promptShown = true;
                }
            }
        }
        // The camera always moves here, keeping the current zoom and the stored bearing and tilt.
        BaseMapActivity.moveCameraWithState(this.activity, this.activity.mMap, centerLatLng, true, this.activity.mMap.getCameraPosition().zoom, MapActivity.getMeasureState(this.activity).bearing, MapActivity.getMeasureState(this.activity).tilt, this.activity.getMapBottomPadding());
    }
}
