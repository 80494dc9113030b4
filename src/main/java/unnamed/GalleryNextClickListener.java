package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryNextClickListener implements View.OnClickListener
{
  private GalleryActivity activity;

  public GalleryNextClickListener(GalleryActivity paramGalleryActivity)
  {
    this.activity = paramGalleryActivity;
  }

  public final void onClick(View paramView)
  {
    // Passes true. GalleryPrevClickListener passes false to the same toggleVote.
    GalleryActivity.toggleVote(this.activity, true);
  }
}
