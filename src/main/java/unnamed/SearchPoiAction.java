/*
 * Info-window button that, when checkWebView passes, opens SearchActivity for a result under
 * request code 16. It sends the selected place or, when none is selected, the current item.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

final class SearchPoiAction extends PressHighlightTouchListener {
    private MarkerInfoWindow state;

    SearchPoiAction(MarkerInfoWindow infoWindow, View view, Drawable pressedDrawable, Drawable normalDrawable) {
        super(view, null, normalDrawable);
        this.state = infoWindow;
    }

    @Override
    protected final void performClick(MapMarker marker) {
        if(this.state.activity.checkWebView()) {
            Intent intent = new Intent(this.state.activity, SearchActivity.class);
            // A selected place is identified by its titleText; otherwise the item's extra becomes
            // "point_id" and its location is sent as "map_new_loc".
            if(this.state.currentPoint != null) {
                intent.putExtra("point_id", this.state.currentPoint.titleText);
            }
            else {
                intent.putExtra("map_new_loc", this.state.currentItem.location.toLatLng());
                intent.putExtra("point_id", this.state.currentItem.extra);
            }

            // "/poi" needs both a selected place and a non-null getPoint result; anything else is
            // tagged "/marker".
            String source = this.state.currentPoint != null && this.state.currentPoint.getPoint(this.state.activity) != null ? "/poi" : "/marker";
            intent.putExtra("refrence_method", this.state.activity.getClass().getSimpleName() + source + "/markerInfoWindow");
            this.state.activity.startActivityForResult(intent, 16);
        }
    }
}
