/*
 * Grid tap handler: scrolls the pager to the tapped index and selects the same gallery entry, so
 * the grid, the pager and the gallery list must share one order.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
  private GalleryActivity activity;

  public GalleryItemClickListener(GalleryActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    GalleryActivity.getViewPager(this.activity).setCurrentItem(position, true);
    GalleryActivity.setSelectedItem(this.activity, (SavedRoute)GalleryActivity.getGallery(this.activity).get(position));
    // Binds with true here, where page swipes bind with false.
    GalleryActivity.bindSelectedItem(this.activity, true);
  }
}
