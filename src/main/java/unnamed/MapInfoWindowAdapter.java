package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;

/**
 * getInfoWindow returns the activity's single info window view for every marker; getInfoContents
 * always returns null.
 */
public final class MapInfoWindowAdapter implements InfoWindowAdapter {
    private BaseMapActivity activity;

    public MapInfoWindowAdapter(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final View getInfoWindow(MapMarker marker) {
        return this.activity.getMapView();
    }

    @Override
    public final View getInfoContents(MapMarker marker) {
        return null;
    }
}
