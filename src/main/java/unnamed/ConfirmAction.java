/*
 * Info-window button that asks for confirmation through GhararFactory.showConfirmDialog. Once
 * confirmed, a ConfirmRunnable reports the marker change and closes the marker's info window.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

final class ConfirmAction extends PressHighlightTouchListener {
    final MarkerInfoWindow state;

    ConfirmAction(MarkerInfoWindow infoWindow, View view, Drawable pressedDrawable, Drawable normalDrawable) {
        super(view, null, normalDrawable);
        state = infoWindow;
    }

    @Override
    protected final void performClick(MapMarker marker) {
        GhararFactory.showConfirmDialog(state.activity, marker, new ConfirmRunnable(this, marker));
    }
}
