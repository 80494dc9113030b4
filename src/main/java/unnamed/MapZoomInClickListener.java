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

  public MapZoomInClickListener(BaseMapActivity paramBaseMapActivity)
  {
    activity = paramBaseMapActivity;
  }

  public final void onClick(View paramView)
  {
    // A long press already zoomed, so the click is ignored
    if (activity.zoomInTask.dismissed)
      return;
    // With a().b at 4.8, f1 is floor(5.8) = 5 and the gap is 0.2, below 0.28, so the target
    // becomes 6. At 4.5 it stays 5.
    float f1 = (float)Math.floor(1.0F + activity.map.getCameraPosition().zoom);
    float f2 = f1 - activity.map.getCameraPosition().zoom;
    // Too close to the next whole level: go one level further
    if (f2 < 0.28D)
      f1 += 1.0F;
    BaseMapActivity.moveCamera(activity.getApplicationContext(), activity.map, activity.getMapCenter(), true, f1, activity.map.getCameraPosition().bearing, activity.map.getCameraPosition().tilt, 400, BaseMapActivity.getSavedTop(activity));
  }
}
