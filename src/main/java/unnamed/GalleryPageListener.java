package unnamed;

import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryPageListener implements ItemSelectListener2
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
  public final void onStateChanged(int paramInt)
  {
  }

  @Override
  public final void onScrolled(int paramInt, float paramFloat)
  {
  }

  /**
   * The page index must match the index in the gallery list.
   */
  @Override
  public final void onItemSelected(int paramInt)
  {
    GalleryActivity.setSelectedItem(this.activity, (SavedRoute)GalleryActivity.getGallery(this.activity).get(paramInt));
    GalleryActivity.refreshItem(this.activity, false);
  }
}
