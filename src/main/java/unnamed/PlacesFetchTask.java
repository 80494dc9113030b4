/*
 * Runs on the thread started by MapMoveHandler. A fetch needs three things: network, a camera
 * change, and either a forced fetch or auto-refresh. When all hold, it requests places for the
 * visible area. It shows and stores the first result list, records the camera on the owner, and
 * under further conditions stores and renders the fourth list.
 */
package unnamed;

import android.database.sqlite.SQLiteFullException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import ir.syvovel.ren.R;
import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.MapActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches places when the network is available, the camera zoomed or moved
 * far enough, and the fetch is forced or auto-refresh is enabled.
 */
final class PlacesFetchTask implements Runnable {
    private MapMoveHandler owner;
    private float zoom;
    private LatLng center;
    private LatLngBounds bounds;

    PlacesFetchTask(MapMoveHandler owner, float zoom, LatLng center, LatLngBounds bounds) {
        this.owner = owner;
        this.zoom = zoom;
        this.center = center;
        this.bounds = bounds;
    }

    @Override
    public final void run() {
        boolean enabled = UiHelper.isAutoRefreshEnabled(this.owner.activity.getApplicationContext());
        // The camera changed if the zoom moved by more than 0.3 or the center moved beyond (18 -
        // zoom) * 80. At zoom 15 that is 240, and at zoom 18 or above any movement qualifies.
        if (MapHelper.isNetworkConnected(this.owner.activity.getApplicationContext())
                && (Math.abs(this.zoom - this.owner.lastZoom) > 0.3
                || MapHelper.totalDistanceOf(this.center, this.owner.lastCenter) > (18.0F - this.zoom) * 80.0F)
                && (this.owner.forced || enabled)) {
            double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double neLat = bounds.northeast.latitude;
            // Both offsets are the span times 0.0, so the corners sent are exactly the visible
            // bounds' corners.
            double latOffset = latSpan * 0.0;
            double neLng = bounds.northeast.longitude;
            double lngOffset = lngSpan * 0.0;
            double swLat = bounds.southwest.latitude - latOffset;
            double swLng = bounds.southwest.longitude - lngOffset;
            this.owner.activity.getApplicationContext();
            this.owner.activity.getCurrentLatLng();
            new LatLng(neLat + latOffset, neLng + lngOffset);
            new LatLng(swLat, swLng);
            if (enabled) {
                this.owner.activity.setLoadingIndicator(false);
            } else {
                this.owner.activity.setLoadingIndicator(false);
            }
            // The fetch is marked as started before the request is sent.
            UiHelper.markFetchStarted(this.owner.activity.getApplicationContext());
            // The call receives the visible corners, the active categories, empty ID and category
            // lists, (0,0), RouteConstants.lastUpdate and the device location. The reply is a list
            // of place lists.
            List<ArrayList<PlaceRecord>> list = WebServiceHandler.getPointsByArea(this.owner.activity.getApplicationContext(), this.zoom, this.center, new LatLng(neLat + latOffset, neLng + lngOffset), new LatLng(swLat, swLng), this.owner.activity.getCategories(true), new ArrayList<Integer>(), new ArrayList<Category>(), new LatLng(0.0, 0.0), RouteConstants.lastUpdate, this.owner.activity.getCurrentLatLng());
            // With an empty reply nothing is shown and lastCenter and lastZoom stay unchanged, so
            // the next camera move tries again.
            if (list.size() > 0) {
                List list2 = list.get(0);
                this.owner.activity.showPlaces(list2);
                try {
                    for (PlaceRecord place : (List<PlaceRecord>) list2) {
                        PointDao.insert(this.owner.activity.getApplicationContext(), place);
                    }
                } catch (SQLiteFullException e) {
                    UiHelper.showErrorDialog(this.owner.activity,
                            this.owner.activity.getString(R.string.full_db_title),
                            this.owner.activity.getString(R.string.full_db_error));
                }
                // The owner's last center and zoom are updated only after a non-empty reply.
                this.owner.lastCenter = this.center;
                this.owner.lastZoom = this.zoom;
                // The fourth list is used only if the app time exceeds 3, the host is a
                // MapActivity, the reply has at least four lists, and lastUpdate is more than
                // 60000 ms old.
                if (Preferences.getAppTime(this.owner.activity.getApplication()) > 3
                        && this.owner.activity instanceof MapActivity
                        && list.size() > 3
                        && RouteConstants.lastUpdate + 60000L < System.currentTimeMillis()) {
                    List list3 = list.get(3);
                    if (list3 != null && list3.size() > 0) {
                        try {
                            for (PlaceRecord place : (List<PlaceRecord>) list3) {
                                PointDao.insert(this.owner.activity.getApplicationContext(), place);
                            }
                        } catch (SQLiteFullException e) {
                            UiHelper.showErrorDialog(this.owner.activity,
                                    this.owner.activity.getString(R.string.full_db_title),
                                    this.owner.activity.getString(R.string.full_db_error));
                        }
                        this.owner.activity.renderPlaces(list3, true, true);
                        // Stamps the current time as the last fetch once the fourth list has been
                        // stored and rendered.
                        UiHelper.saveLastFetchTime(this.owner.activity.getApplicationContext(), System.currentTimeMillis());
                    }
                }
            }
        }
    }
}
