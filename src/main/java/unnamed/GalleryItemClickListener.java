package unnamed;

import android.view.View;
import android.widget.AdapterView;

import ir.syvovel.ren.ui.GalleryActivity;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
  private GalleryActivity activity;

  public GalleryItemClickListener(GalleryActivity paramGalleryActivity)
  {
    this.activity = paramGalleryActivity;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position indexes both the pager and the gallery list, so the two must share the same
    // order.
    GalleryActivity.getViewPager(this.activity).setCurrentItem(paramInt, true);
    GalleryActivity.setSelectedItem(this.activity, (SavedRoute)GalleryActivity.getGallery(this.activity).get(paramInt));
    GalleryActivity.bindSelectedItem(this.activity, true);
  }
}
