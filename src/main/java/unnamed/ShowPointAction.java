/*
 * Info-window share button. A selected place goes to MapHelper.sharePointDetails; an item with an
 * extra is first wrapped in a PlaceRecord for the same call; any other item goes to
 * MapHelper.sharePoint.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

final class ShowPointAction extends PressHighlightTouchListener {
    private MarkerInfoWindow state;

    ShowPointAction(MarkerInfoWindow infoWindow, View view, Drawable pressedDrawable, Drawable normalDrawable) {
        super(view, null, normalDrawable);
        this.state = infoWindow;
    }

    @Override
    protected final void performClick(MapMarker marker) {
        if(this.state.currentPoint != null) {
            MapHelper.sharePointDetails(this.state.activity, this.state.currentPoint);
        }
        else if(this.state.currentItem.extra != null) {
            // The PlaceRecord takes the item's title as description, its extra as titleText and
            // its location as address.
            PlaceRecord place = new PlaceRecord();
            place.description = this.state.currentItem.title;
            place.titleText = this.state.currentItem.extra;
            place.address = this.state.currentItem.location;
            MapHelper.sharePointDetails(this.state.activity, place);
        }
        else {
            MapHelper.sharePoint(this.state.activity, this.state.currentItem);
        }
    }
}
