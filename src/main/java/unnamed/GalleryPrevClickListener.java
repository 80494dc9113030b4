/*
 * Click listener that calls GalleryActivity.toggleVote with false on every click, the counterpart
 * of GalleryNextClickListener.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryPrevClickListener implements View.OnClickListener
{
  private GalleryActivity activity;

  public GalleryPrevClickListener(GalleryActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    GalleryActivity.toggleVote(this.activity, false);
  }
}
