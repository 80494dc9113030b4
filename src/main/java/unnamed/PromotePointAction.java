/*
 * Info-window button that, when checkWebView passes, opens SearchActivity for a result as a
 * promoted point. It then closes the info window and, if a place is selected, logs a click event.
 * Unlike the other info-window actions, it hands its pressed drawable to the superclass.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

final class PromotePointAction extends PressHighlightTouchListener {
    private MarkerInfoWindow state;

    PromotePointAction(MarkerInfoWindow infoWindow, View view, Drawable pressedDrawable, Drawable normalDrawable) {
        super(view, pressedDrawable, normalDrawable);
        this.state = infoWindow;
    }

    @Override
    protected final void performClick(MapMarker marker) {
        if(this.state.activity.checkWebView()) {
            Intent intent = new Intent(this.state.activity, SearchActivity.class);
            // A selected place is sent by its titleText; otherwise the current item's extra goes
            // as "point_id" together with its location as "map_new_loc".
            if(this.state.currentPoint != null) {
                intent.putExtra("point_id", this.state.currentPoint.titleText);
            }
            else {
                intent.putExtra("map_new_loc", this.state.currentItem.location.toLatLng());
                intent.putExtra("point_id", this.state.currentItem.extra);
            }

            // The source is "/poi" only when a place is selected and its getPoint lookup is
            // non-null. So for activity class A the tag is "A/poi/markerInfoWindow" or
            // "A/marker/markerInfoWindow".
            String source = this.state.currentPoint != null && this.state.currentPoint.getPoint(this.state.activity) != null ? "/poi" : "/marker";
            intent.putExtra("refrence_method", this.state.activity.getClass().getSimpleName() + source + "/markerInfoWindow");
            intent.putExtra("promoted_point", true);
            this.state.activity.startActivityForResult(intent, 16);
            // The marker's info window closes right after the activity starts.
            marker.hideInfoWindow();
            // Reads currentPoint.titleText only when a point is selected, like the lines above.
            if(this.state.currentPoint != null) {
                UiHelper.trackEvent(this.state.activity, this.state.currentPoint.titleText, "promoted_point", "click");
            }
        }
    }
}
