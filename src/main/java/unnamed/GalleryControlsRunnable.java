/*
 * Shows the gallery's info panel and bottom bar when built with visible set to true.
 */
package unnamed;

import android.view.View;
import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryControlsRunnable implements Runnable
{
  private GalleryActivity activity;
  private boolean visible;

  public GalleryControlsRunnable(GalleryActivity activity, boolean visible)
  {
    this.activity = activity;
    this.visible = visible;
  }

  public final void run()
  {
    // With visible false the run changes nothing, so no view is hidden here.
    if (!this.visible)
      return;
    GalleryActivity.getInfoPanel(this.activity).setVisibility(View.VISIBLE);
    GalleryActivity.getBottomBar(this.activity).setVisibility(View.VISIBLE);
  }
}
