/*
 * Keeps the gallery's selected entry in step with the pager; only page selection is handled, and
 * the scroll callbacks are empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryPageListener implements ViewPager.OnPageChangeListener
{
  private GalleryActivity activity;

  public GalleryPageListener(GalleryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public final void onPageSelected(int position)
  {
    // position indexes the gallery list directly, so pages and entries must stay in the same
    // order; binding passes false.
    GalleryActivity.setSelectedItem(this.activity, (SavedRoute)GalleryActivity.getGallery(this.activity).get(position));
    GalleryActivity.bindSelectedItem(this.activity, false);
  }
}
