/*
 * Forwards each touch event on the map view to the activity's onMapTouch without consuming it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MapTouchListener implements View.OnTouchListener {
    private BaseMapActivity activity;

    public MapTouchListener(BaseMapActivity baseMapActivity) {
        this.activity = baseMapActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.onMapTouch(motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
