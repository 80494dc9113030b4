package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryBackClickListener implements View.OnClickListener
{
  private GalleryActivity activity;

  public GalleryBackClickListener(GalleryActivity paramGalleryActivity)
  {
    this.activity = paramGalleryActivity;
  }

  public final void onClick(View paramView)
  {
    // Only toggles the overlay. The activity is not finished here.
    GalleryActivity.toggleOverlay(this.activity);
  }
}
