/*
 * Keeps one category row's checkbox in step with storage: the new state is written to the item,
 * saved under its pointId, then the list and the map are redrawn.
 */
package unnamed;

import android.widget.CompoundButton;

final class BookmarkCheckChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  private PlaceListAdapter2 adapter;
  private Category item;

  BookmarkCheckChangeListener(PlaceListAdapter2 adapter, Category item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    this.item.enabled = isChecked;
    PointCatDao.update2(this.adapter.activity.getApplicationContext(), this.item.pointId, this.item);
    this.adapter.notifyDataSetChanged();
    this.adapter.activity.refreshMap(true);
  }
}
