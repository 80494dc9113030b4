/*
 * Zooms out by one step on click, animated over 400 ms, unless a held press has already zoomed.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MapZoomOutClickListener implements View.OnClickListener
{
  private BaseMapActivity activity;

  public MapZoomOutClickListener(BaseMapActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // A long press already zoomed, so the click is ignored
    if (activity.zoomOutTask.dismissed)
      return;
    // floor(zoom - 1): 4.8 gives 3 and 5.0 gives 4, so the drop is at least one level and less
    // than two.
    BaseMapActivity.moveCamera(activity.getApplicationContext(), activity.map, activity.getMapCenter(), true, (float)Math.floor(activity.map.getCameraPosition().zoom - 1.0F), activity.map.getCameraPosition().bearing, activity.map.getCameraPosition().tilt, 400, BaseMapActivity.getSavedTop(activity));
  }
}
