/*
 * Runs on the UI thread after LocationUpdateRunnable has built its marker list. It removes from
 * the map every place marker whose pointId matches a category id, and keeps the other markers in a
 * new list that replaces placeMarkers. Then it renders the new markers.
 */
package unnamed;

import android.support.v4.util.Pair;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class UpdateMarkersRunnable2 implements Runnable {
   /**
    * Assigned by the owner before this runnable is posted, and rendered at the end of run.
    */
   List<PlaceRecord> markers;
   private LocationUpdateRunnable owner;

   UpdateMarkersRunnable2(LocationUpdateRunnable owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      try {
         ArrayList remaining = new ArrayList();
         List categories = this.owner.activity.getCategories(false);
         ArrayList catIds = new ArrayList();
         Iterator categoryIterator = categories.iterator();

         while(categoryIterator.hasNext()) {
            Category list = (Category)categoryIterator.next();
            // Stored as Long so that contains() below matches the boxed pointId of each marker's
            // place.
            catIds.add(Long.valueOf(list.pointId));
         }

         // Remove the markers of the listed categories and keep the rest
         synchronized(this.owner.activity.placeMarkers) {
            Iterator markerIterator = this.owner.activity.placeMarkers.iterator();

            Pair m;
            while(markerIterator.hasNext()) {
               m = (Pair)markerIterator.next();
               if(catIds.contains(Long.valueOf(((PlaceRecord)m.first).pointId))) {
                  ((MapMarker)m.second).remove();
               } else {
                  remaining.add(m);
               }
            }

            // The old list is emptied and then replaced while its own lock is still held.
            this.owner.activity.placeMarkers.clear();
            this.owner.activity.placeMarkers = remaining;
         }
      } catch (Exception e) {
         // Any failure while removing markers is swallowed, but the new markers are still rendered
         // below.
         ;
      }

      this.owner.activity.renderPlaces(this.markers, true, false);
   }
}
