package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

/**
 * UI-thread runnable that applies the loaded route polylines to the map
 * and publishes the resulting layers back to the activity.
 */
final class RouteLayerUpdater implements Runnable {
    private RouteLayerLoader loader;

    RouteLayerUpdater(RouteLayerLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Each layer is stored on the loader first, then all three are handed to the activity in
        // one call.
        this.loader.trafficLayer = this.loader.mapHandle.addPolygon(BaseMapActivity.getPolygonOne());
        this.loader.zojLayer = this.loader.mapHandle.addPolygon(BaseMapActivity.getPolygonTwo());
        this.loader.spzLayer = this.loader.mapHandle.addPolygon(BaseMapActivity.getPolygonThree());
        this.loader.activity.setLayerToggles(this.loader.trafficLayer, this.loader.zojLayer, this.loader.spzLayer);
    }
}
