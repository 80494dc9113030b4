package unnamed;

import android.support.v4.view.ViewPager;
import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryPageListener implements ViewPager.OnPageChangeListener
{
  private GalleryActivity activity;

  public GalleryPageListener(GalleryActivity paramGalleryActivity)
  {
    this.activity = paramGalleryActivity;
  }

  /**
   * State changes and scroll offsets are ignored, and only the selection is used.
   */
  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public final void onPageScrolled(int paramInt, float paramFloat, int paramInt2)
  {
  }

  /**
   * The page index must match the index in the gallery list.
   */
  @Override
  public final void onPageSelected(int paramInt)
  {
    GalleryActivity.setSelectedItem(this.activity, (SavedRoute)GalleryActivity.getGallery(this.activity).get(paramInt));
    GalleryActivity.bindSelectedItem(this.activity, false);
  }
}
