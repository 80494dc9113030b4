/*
 * Map long-press listener that forwards each pressed LatLng unchanged to the activity's
 * onMapLongPressed.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class MapLongClickListener2 implements MapLongClickListener
{
  private BaseMapActivity activity;

  public MapLongClickListener2(BaseMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onMapLongClick(LatLng point)
  {
    activity.onMapLongPressed(point);
  }
}
