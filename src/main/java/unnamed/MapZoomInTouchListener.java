/*
 * A press arms zoomInTask and posts it after 100 ms; a release, cancel or hover exit disarms it
 * and removes it from the handler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MapZoomInTouchListener
  implements View.OnTouchListener
{
  private BaseMapActivity activity;

  public MapZoomInTouchListener(BaseMapActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    // Every path returns false, which leaves the click to the button's click listener.
    default:
      return false;
    case MotionEvent.ACTION_DOWN:
      activity.zoomInTask.enabled = true;
      // Reset so that a short tap still zooms by click; the task sets this flag when it fires.
      activity.zoomInTask.dismissed = false;
      BaseMapActivity.getHandler(activity).postDelayed(activity.zoomInTask, 100L);
      return false;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_HOVER_EXIT:
    }
    activity.zoomInTask.enabled = false;
    BaseMapActivity.getHandler(activity).removeCallbacks(activity.zoomInTask);
    return false;
  }
}
