/*
 * Info-window button that, when checkWebView passes, starts NavigationActivity for a result with
 * the current item's location as the "des_loc" destination.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

final class NavigateAction extends PressHighlightTouchListener {
    private MarkerInfoWindow state;

    NavigateAction(MarkerInfoWindow infoWindow, View view, Drawable pressedDrawable, Drawable normalDrawable) {
        super(view, null, normalDrawable);
        this.state = infoWindow;
    }

    @Override
    protected final void performClick(MapMarker marker) {
        if(this.state.activity.checkWebView()) {
            Intent intent = new Intent(this.state.activity, NavigationActivity.class);
            intent.putExtra("des_loc", this.state.currentItem.location.toLatLng());
            // The source tag is the activity's simple class name plus "/markerInfoWindow", and the
            // result comes back under request code 1723.
            intent.putExtra("refrence_method", this.state.activity.getClass().getSimpleName() + "/markerInfoWindow");
            this.state.activity.startActivityForResult(intent, 1723);
        }
    }
}
