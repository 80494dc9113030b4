/*
 * Builds the thumbnail adapter over the gallery list, stores it on the activity and attaches it to
 * the grid, which is laid out and only then made visible.
 */
package unnamed;

import android.view.View;
import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryInitRunnable implements Runnable
{
  private GalleryActivity activity;

  public GalleryInitRunnable(GalleryActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    // The activity serves as both the owner and the Context of the adapter.
    GalleryActivity.setGridAdapter(this.activity, new GalleryThumbAdapter(this.activity, this.activity, GalleryActivity.getGallery(this.activity)));
    GalleryActivity.getGridView(this.activity).setAdapter(GalleryActivity.getGridAdapter(this.activity));
    GalleryActivity.getGridView(this.activity).requestLayout();
    GalleryActivity.getGridView(this.activity).setVisibility(View.VISIBLE);
  }
}
