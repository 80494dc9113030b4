/*
 * Touch listener that returns false, so each touch event passes on to the view's normal handling;
 * the adapter argument is ignored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
    NoOpTouchListener(MapPlaceAdapter mapPlaceAdapter) {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
