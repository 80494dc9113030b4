/*
 * Touch handler for the zoom-out button. A press enables desDragListener and posts it after 100
 * ms; release, cancel or hover exit disables it, removes it from the handler and schedules the
 * auto-hide again.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;

public final class ZoomOutTouchListener
        implements View.OnTouchListener {

    private DirectionActivity activity;

    public ZoomOutTouchListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_HOVER_EXIT:
            case MotionEvent.ACTION_UP: {
                this.activity.desDragListener.enabled = false;
                this.activity.mainHandler.removeCallbacks(this.activity.desDragListener);
                this.activity.scheduleAutoHide(5000);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                this.activity.desDragListener.enabled = true;
                // Resetting dismissed here lets ZoomOutClickListener act on a tap that ends before
                // any repeat step.
                this.activity.desDragListener.dismissed = false;
                this.activity.mainHandler.postDelayed(this.activity.desDragListener, 100L);
                this.activity.removeAutoHide(0);
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's click listener still receives
        // the tap.
        return false;
    }
}
