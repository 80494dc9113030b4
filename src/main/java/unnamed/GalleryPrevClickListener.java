package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryPrevClickListener implements View.OnClickListener
{
  private GalleryActivity activity;

  public GalleryPrevClickListener(GalleryActivity paramGalleryActivity)
  {
    this.activity = paramGalleryActivity;
  }

  public final void onClick(View paramView)
  {
    // Passes false. GalleryNextClickListener passes true to the same toggleVote.
    GalleryActivity.toggleVote(this.activity, false);
  }
}
