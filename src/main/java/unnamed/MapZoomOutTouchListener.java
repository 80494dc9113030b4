/*
 * A press arms zoomOutTask and posts it after 100 ms; a release, cancel or hover exit disarms it
 * and removes it from the handler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MapZoomOutTouchListener
  implements View.OnTouchListener
{
  private BaseMapActivity activity;

  public MapZoomOutTouchListener(BaseMapActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    // Every path returns false, which leaves the click to MapZoomOutClickListener.
    default:
      return false;
    case MotionEvent.ACTION_DOWN:
      activity.zoomOutTask.enabled = true;
      // Reset so that a short tap still zooms out by click; the task sets this flag once it fires.
      activity.zoomOutTask.dismissed = false;
      BaseMapActivity.getHandler(activity).postDelayed(activity.zoomOutTask, 100L);
      return false;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_HOVER_EXIT:
    }
    activity.zoomOutTask.enabled = false;
    BaseMapActivity.getHandler(activity).removeCallbacks(activity.zoomOutTask);
    return false;
  }
}
