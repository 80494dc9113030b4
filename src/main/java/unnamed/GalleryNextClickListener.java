/*
 * Click listener that calls GalleryActivity.toggleVote with true; GalleryPrevClickListener makes
 * the same call with false.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryNextClickListener implements View.OnClickListener
{
  private GalleryActivity activity;

  public GalleryNextClickListener(GalleryActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    GalleryActivity.toggleVote(this.activity, true);
  }
}
