package unnamed;

import android.widget.CompoundButton;

final class BookmarkCheckChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  private PlaceListAdapter2 adapter;
  private Category item;

  BookmarkCheckChangeListener(PlaceListAdapter2 paramPlaceListAdapter2, Category paramCategory)
  {
    this.adapter = paramPlaceListAdapter2;
    this.item = paramCategory;
  }

  /**
   * Saves the new enabled flag under pointId, then redraws the list and refreshes the map.
   */
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    this.item.enabled = paramBoolean;
    PointCatDao.update2(this.adapter.activity.getApplicationContext(), this.item.pointId, this.item);
    this.adapter.notifyDataSetChanged();
    this.adapter.activity.refreshMap(true);
  }
}
