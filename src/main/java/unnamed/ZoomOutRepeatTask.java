/*
 * Repeating zoom-out step for a held button: while enabled, it lowers the zoom by 1/15 of a level
 * over 33 ms and reposts the activity's zoomOutTask 33 ms later, about two levels a second.
 */
package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class ZoomOutRepeatTask extends RunnableTask
{
  private BaseMapActivity activity;

  public ZoomOutRepeatTask(BaseMapActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    if (!enabled)
      return;
    // Marks that a held zoom happened, so MapZoomOutClickListener skips the click that follows.
    dismissed = true;
    // Small zoom step, repeated every 33 ms while the button is held
    BaseMapActivity.moveCamera(activity.getApplicationContext(), activity.map, activity.getMapCenter(), true, activity.map.getCameraPosition().zoom - 0.06666667F, activity.map.getCameraPosition().bearing, activity.map.getCameraPosition().tilt, 33, BaseMapActivity.getSavedTop(activity));
    BaseMapActivity.getHandler(activity).postDelayed(activity.zoomOutTask, 33L);
  }
}
