/*
 * Refreshes the map's places in the background for a new location and camera state. With a network
 * connection, it reloads when the update is forced, the zoom changed or the position moved far
 * enough. The new position and zoom are stored in the activity's default place, and
 * WebServiceHandler.getPointsByArea is queried for the visible bounds. The result list is read by
 * index: 0 is rendered, 1 becomes the visible points, 2 is merged with the saved points and drawn
 * by UpdateMarkersRunnable2 on the UI thread, and 3 may be stored in the database and rendered.
 * Any exception is printed and ends the run.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.database.sqlite.SQLiteFullException;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.NavigationActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LocationUpdateRunnable implements Runnable {
   final NavigationActivity activity;
   private Location location;
   /**
    * When true, the refresh runs regardless of movement or zoom, and (0, 0) is sent in place of
    * the last known position.
    */
   private boolean forceUpdate;
   /**
    * Compared with the zoom saved in the default place's accuracy field to detect a zoom change.
    */
   private float zoom;
   /**
    * Supplies both the movement threshold (half the near edge width) and the bounds of the query
    * box.
    */
   private VisibleRegion visibleRegion;

   public LocationUpdateRunnable(NavigationActivity activity, Location location, boolean forceUpdate, float zoom, VisibleRegion visibleRegion) {
      this.activity = activity;
      this.location = location;
      this.forceUpdate = forceUpdate;
      this.zoom = zoom;
      this.visibleRegion = visibleRegion;
   }

   @Override
   public final void run() {
      try {
         LatLng position = new LatLng(this.location.getLatitude(), this.location.getLongitude());
         if(MapHelper.isNetworkConnected(this.activity.getApplicationContext())) {
            // Reload only when forced, when the zoom changed or when the map moved more than half the visible width
            if(this.forceUpdate || (double)Math.abs(NavigationActivity.getDefaultPlace(this.activity).accuracy - this.zoom) > 0.9D || MapHelper.distance(position, NavigationActivity.getDefaultPlace(this.activity).toLatLng()) > MapHelper.distance(this.visibleRegion.nearLeft, this.visibleRegion.nearRight) / 2.0F) {
               // The default place holds the state of the last refresh, with its accuracy field
               // storing the zoom. For example, a stored zoom of 14.0 against a new 15.0 differs
               // by 1.0, which is over 0.9, so the reload runs. A move greater than half the
               // distance between nearLeft and nearRight also triggers it.
               NavigationActivity.getDefaultPlace(this.activity).latitude = position.latitude;
               NavigationActivity.getDefaultPlace(this.activity).longitude = position.longitude;
               NavigationActivity.getDefaultPlace(this.activity).accuracy = this.zoom;
               // These spans are multiplied by 0.0 below, so every bound equals the visible
               // region's corner and the query box is exactly the visible area.
               double latItval = this.visibleRegion.latLngBounds.northeast.latitude - this.visibleRegion.latLngBounds.southwest.latitude;
               double lonItval = this.visibleRegion.latLngBounds.northeast.longitude - this.visibleRegion.latLngBounds.southwest.longitude;
               double topBound = this.visibleRegion.latLngBounds.northeast.latitude + latItval * 0.0D;
               double rightBound = this.visibleRegion.latLngBounds.northeast.longitude + lonItval * 0.0D;
               double bottomBound = this.visibleRegion.latLngBounds.southwest.latitude - latItval * 0.0D;
               double leftBound = this.visibleRegion.latLngBounds.southwest.longitude - lonItval * 0.0D;
               // Arguments, in order: zoom, position, the northeast and southwest corners, then
               // the enabled types when the custom filter is on or else all categories. These are
               // followed by a new integer list, the categories, the last position (or 0, 0 when
               // forced), the points filter and the current location.
               List result = WebServiceHandler.getPointsByArea(this.activity.getApplicationContext(), this.zoom, position, new LatLng(topBound, rightBound), new LatLng(bottomBound, leftBound), UiHelper.isCustomFilterEnabled(this.activity.getApplicationContext())?this.activity.getEnabledTypes(false):NavigationActivity.getCategories(this.activity), NavigationActivity.newIntegerList(), this.activity.getCategories(false), this.forceUpdate?new LatLng(0.0D, 0.0D):NavigationActivity.getLastLatLng(this.activity), UiHelper.getPointsFilter(this.activity.getApplicationContext()), this.activity.getCurrentLatLng());
               this.activity.renderPlaces((List)result.get(0), true, false);
               NavigationActivity.setVisiblePoints(this.activity, (ArrayList)result.get(1));
               // A null third entry skips the marker update, and the last position is then not
               // advanced.
               if(result.get(2) != null) {
                  ArrayList route = new ArrayList();
                  Iterator routeLegs = ((List)result.get(2)).iterator();

                  // The loop leaves only when the iterator is exhausted. At that point the saved
                  // points are swapped under a lock, markers are posted to the UI thread and the
                  // position is recorded as the last one.
                  while(true) {
                     if(!routeLegs.hasNext()) {
                        // The lock is taken on the current saved list while the new list replaces
                        // it.
                        synchronized(NavigationActivity.getSavedPoints(this.activity)) {
                           NavigationActivity.setSavedPoints(this.activity, route);
                        }

                        // Markers are assigned before posting, so the runnable sees the finished
                        // list when runOnUiThread executes it.
                        UpdateMarkersRunnable2 updateMarkers = new UpdateMarkersRunnable2(this);
                        updateMarkers.markers = route;
                        this.activity.runOnUiThread(updateMarkers);
                        NavigationActivity.setLastLatLng(this.activity, position);
                        break;
                     }

                     PlaceRecord p = (PlaceRecord)routeLegs.next();
                     // updatedAt is copied from the first saved point with the same titleText.
                     // Points with any other pointId keep the value from the server.
                     if(p.pointId == 7L) {
                        // Keep the value already known for this point
                        Object route2 = NavigationActivity.getSavedPoints(this.activity);
                        synchronized(route2) {
                           Iterator pointIterator = NavigationActivity.getSavedPoints(this.activity).iterator();

                           while(pointIterator.hasNext()) {
                              PlaceRecord r = (PlaceRecord)pointIterator.next();
                              if(r.titleText.equals(p.titleText)) {
                                 p.updatedAt = r.updatedAt;
                                 break;
                              }
                           }
                        }
                     }

                     try {
                        route.add(p);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               }

               // Storing requires getAppTime above 3, a fourth result entry, and
               // RouteConstants.lastUpdate more than 60000 ms old. For example, a lastUpdate of t
               // with now at t + 61000 passes.
               if(Preferences.getAppTime(this.activity.getApplication()) > 3 && result.size() > 3 && RouteConstants.lastUpdate + 60000L < System.currentTimeMillis()) {
                  List oldPlaces = (List)result.get(3);
                  if(oldPlaces.size() > 0) {
                     try {
                        Iterator placeIterator = oldPlaces.iterator();

                        while(placeIterator.hasNext()) {
                           PlaceRecord place = (PlaceRecord)placeIterator.next();
                           // Inserted one at a time. On SQLiteFullException the remaining inserts
                           // are skipped and a disk-full dialog is shown, yet the places are still
                           // rendered and the update time is still set.
                           PointDao.insert(this.activity.getApplicationContext(), place);
                        }
                     } catch (SQLiteFullException e) {
                        UiHelper.showDialog(this.activity, this.activity.getString(R.string.error), this.activity.getString(R.string.disk_full));
                     }

                     this.activity.renderPlaces(oldPlaces, true, true);
                     UiHelper.setLastUpdateTime(this.activity.getApplicationContext(), System.currentTimeMillis());
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
