/*
 * Background thread that fills BaseMapActivity's static polyline and marker option caches from
 * asset files when they are still empty, then posts MetroOverlayBuilder to the UI thread to add
 * them to the map. Later runs reuse the caches and only post the builder. The constructor sets
 * only hostActivity. run and MetroOverlayBuilder read activity and mapHandle, so those public
 * fields must be assigned before start. Any exception aborts the run without posting the builder.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Background loader that builds metro line polylines and markers
 * and publishes them back to the UI layer.
 */
public final class MetroLoadTask extends Thread {
    public GoogleMapHandle mapHandle;
    final BaseMapActivity hostActivity;
    public BaseMapActivity activity;

    public MetroLoadTask(BaseMapActivity activity) {
        super();
        this.hostActivity = activity;
    }

    @Override
    public final void run() {
        try {
            if (BaseMapActivity.getPolylines() == null) {
                // The colors are index-aligned with the eleven asset loads below, so adding or
                // reordering a line means changing this array at the same position.
                int[] colors = new int[]{14680064, 23783, 1888999, -1142971648, -1142971648, 1010955, 14680064, 1888999, 1888999, 1888999, 14680064};
                List<List<SharedPoint>> lineSegmentsList = new ArrayList<List<SharedPoint>>();
                lineSegmentsList.add(MapHelper.loadPointsFromAsset(this.activity, "tm1.smb", CreationType.METRO));
                lineSegmentsList.add(MapHelper.loadPointsFromAsset(this.activity, "tm2.smb", CreationType.METRO));
                lineSegmentsList.add(MapHelper.loadPointsFromAsset(this.activity, "tm3.smb", CreationType.METRO));
                lineSegmentsList.add(MapHelper.loadPointsFromAsset(this.activity, "tm4.smb", CreationType.METRO));
                lineSegmentsList.add(MapHelper.loadPointsFromAsset(this.activity, "tm4_2.smb", CreationType.METRO));
                lineSegmentsList.add(MapHelper.loadPointsFromAsset(this.activity, "tm5.smb", CreationType.METRO));
                lineSegmentsList.add(MapHelper.loadPointsFromAsset(this.activity, "tm12.smb", CreationType.METRO));
                lineSegmentsList.add(MapHelper.loadPointsFromAsset(this.activity, "tm32.smb", CreationType.METRO));
                lineSegmentsList.add(MapHelper.loadPointsFromAsset(this.activity, "tm7.smb", CreationType.METRO));
                lineSegmentsList.add(MapHelper.loadPointsFromAsset(this.activity, "mm1.smb", CreationType.METRO));
                lineSegmentsList.add(MapHelper.loadPointsFromAsset(this.activity, "mm2.smb", CreationType.METRO));
                // The static lists are replaced before they are filled, so getPolylines() is
                // non-null from here on.
                BaseMapActivity.setPolylines(new ArrayList());
                BaseMapActivity.setMarkerOptionsCache(new ArrayList());
                BaseMapActivity.setMarkerOptionsExtra(new ArrayList());
                for (int i = 0; i < lineSegmentsList.size(); ++i) {
                    // Each line's color has 0x88000000 ORed into its top byte, which Android reads
                    // as alpha.
                    BaseMapActivity.getPolylines().add(BaseMapActivity.makePolyline(lineSegmentsList.get(i), colors[i] | 0x88000000, 211.0F));
                }
                for (int i = 0; i < lineSegmentsList.size(); ++i) {
                    for (int j = 0; j < lineSegmentsList.get(i).size(); ++j) {
                        SharedPoint node = lineSegmentsList.get(i).get(j);
                        // Start and end nodes become text label markers reading the line string
                        // and the node title, with the top byte forced to all ones so the color is
                        // opaque. Nodes marked as having no icon are skipped. Every other node is
                        // registered and gets a location marker in the raw color.
                        if (node.iconType.equals(IconType.METRO_START_END)) {
                            BaseMapActivity.getMarkerOptionsCache().add(BaseMapActivity.makeLabelMarker(this.activity, lineSegmentsList.get(i).get(j).location.toLatLng(), this.activity.getString(R.string.line) + " " + node.title, colors[i] | -0x1000000));
                            continue;
                        }
                        if (node.iconType.equals(IconType.METRO_NO_ICON)) {
                            continue;
                        }
                        try {
                            // A failure on one node skips only that node's marker.
                            GhararFactory.registerLocation(node);
                            BaseMapActivity.getMarkerOptionsExtra().add(GhararFactory.createLocationMarker(this.activity, node, colors[i]));
                        } catch (Exception e) {
                        }
                    }
                }
            }
            // The builder is posted even when the caches already existed, so each new map receives
            // the overlays.
            this.activity.runOnUiThread(new MetroOverlayBuilder(this));
        } catch (Exception e) {
        }
    }
}
