package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;

/**
 * a returns the activity's single info window view for every marker; b always returns null.
 */
public final class MapInfoWindowAdapter implements blz {
    private BaseMapActivity activity;

    public MapInfoWindowAdapter(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final View a(MapMarker marker) {
        return this.activity.getInfoWindowView();
    }

    @Override
    public final View b(MapMarker marker) {
        return null;
    }
}
