/*
 * Click listener that flips the gallery's overlay through GalleryActivity.toggleOverlay on every
 * click; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryBackClickListener implements View.OnClickListener
{
  private GalleryActivity activity;

  public GalleryBackClickListener(GalleryActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    GalleryActivity.toggleOverlay(this.activity);
  }
}
