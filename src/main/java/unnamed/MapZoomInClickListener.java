package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;

/**
 * Steps up to a whole level on a tap. A press that ZoomInRepeatTask already handled as a hold is
 * skipped.
 */
public final class MapZoomInClickListener implements View.OnClickListener
{
  private BaseMapActivity activity;

  public MapZoomInClickListener(BaseMapActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // A long press already zoomed, so the click is ignored
    if (activity.zoomInTask.dismissed)
      return;
    // With a().b at 4.8, targetZoom is floor(5.8) = 5 and the gap is 0.2, below 0.28, so the target
    // becomes 6. At 4.5 it stays 5.
    float targetZoom = (float)Math.floor(1.0F + activity.map.getCameraPosition().zoom);
    float gap = targetZoom - activity.map.getCameraPosition().zoom;
    // Too close to the next whole level: go one level further
    if (gap < 0.28D)
      targetZoom += 1.0F;
    BaseMapActivity.moveCamera(activity.getApplicationContext(), activity.map, activity.getMapCenter(), true, targetZoom, activity.map.getCameraPosition().bearing, activity.map.getCameraPosition().tilt, 400, BaseMapActivity.getSavedTop(activity));
  }
}
