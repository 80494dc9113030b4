/*
 * Calls the activity's onMapReady once the map reports that it has loaded.
 */
package unnamed;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MapSetupListener2 implements MapSetupListener
{
  private BaseMapActivity activity;

  public MapSetupListener2(BaseMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onMapLoaded()
  {
    activity.onMapReady();
  }
}
