/*
 * Background thread that builds three polygon options from asset point lists into
 * BaseMapActivity's static slots when the first slot is empty, then posts RouteLayerUpdater to the
 * UI thread. The updater adds the polygons to mapHandle and passes the three resulting layers to
 * the activity. The constructor stores nothing, so activity and mapHandle must be assigned before
 * start.
 */
package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.List;

/**
 * Thread that loads the traffic and zoj-fard route layers once and
 * adds them to the map on the UI thread.
 */
public final class RouteLayerLoader extends Thread {
    /**
     * These layer fields are filled in on the UI thread by RouteLayerUpdater.
     */
    LayerToggle trafficLayer = null;
    LayerToggle zojLayer = null;
    LayerToggle spzLayer = null;
    public GoogleMapHandle mapHandle;
    public BaseMapActivity activity;

    public RouteLayerLoader(BaseMapActivity activity) {
    }

    @Override
    public final void run() {
        // Only the first slot is checked, so the three polygons are treated as set together.
        if (BaseMapActivity.getPolygonOne() == null) {
            List<SharedPoint> lines = MapHelper.loadPointsFromAsset(this.activity, "pt.smb", CreationType.TRAFIC);
            List<SharedPoint> zojLines = MapHelper.loadPointsFromAsset(this.activity, "pz.smb", CreationType.ZOJ_FARD);
            List<SharedPoint> spzLines = MapHelper.loadPointsFromAsset(this.activity, "spz.smb", CreationType.ZOJ_FARD);
            BaseMapActivity.setPolygonOne(BaseMapActivity.makePolygon(lines, 13043983, 583469327, 210.0F));
            BaseMapActivity.setPolygonTwo(BaseMapActivity.makePolygon(zojLines, 7253530, 812559898, 200.0F));
            BaseMapActivity.setPolygonThree(BaseMapActivity.makePolygon(spzLines, 7253530, 583469327, 200.0F));
        }
        // Posted on every run, so cached polygons are added to each new map.
        this.activity.runOnUiThread(new RouteLayerUpdater(this));
    }
}
