/*
 * Touch handler for the zoom-in button. A press enables srcDragListener and posts it after 100 ms;
 * release, cancel or hover exit disables it, removes it from the handler and schedules the
 * auto-hide again.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;

public final class ZoomInTouchListener
        implements View.OnTouchListener {

    private DirectionActivity activity;

    public ZoomInTouchListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_HOVER_EXIT:
            case MotionEvent.ACTION_UP: {
                this.activity.srcDragListener.enabled = false;
                this.activity.mainHandler.removeCallbacks(this.activity.srcDragListener);
                this.activity.scheduleAutoHide(5000);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                this.activity.srcDragListener.enabled = true;
                // Resetting dismissed here lets ZoomInClickListener act on a tap that ends before
                // any repeat step.
                this.activity.srcDragListener.dismissed = false;
                this.activity.mainHandler.postDelayed(this.activity.srcDragListener, 100);
                this.activity.removeAutoHide(0);
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's click listener still receives
        // the tap.
        return false;
    }
}
