/*
 * On click, reports the currently selected gallery picture, identified by its startTime.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryFavoriteClickListener implements View.OnClickListener
{
  private GalleryActivity activity;

  public GalleryFavoriteClickListener(GalleryActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // Needs a selected item; a null selection would throw here.
    GalleryActivity.reportPicture(this.activity, GalleryActivity.getSelectedItem(this.activity).startTime);
  }
}
