/*
 * Map tap listener that forwards each tapped LatLng unchanged to the activity's onMapClick.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MapClickListener3 implements MapClickListener
{
  private BaseMapActivity activity;

  public MapClickListener3(BaseMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onMapClick(LatLng point)
  {
    activity.onMapClick(point);
  }
}
