/*
 * Fragment pager adapter over a caller-supplied list of image fragments; both the page count and
 * the pages come straight from that list.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.syvovel.ren.ui.GalleryActivity;

import java.util.List;

public final class GalleryPagerAdapter extends FragmentPagerAdapter
{
  private List<ImageFragment> fragments;

  public GalleryPagerAdapter(GalleryActivity activity, FragmentManager fragmentManager, List<ImageFragment> fragments)
  {
    super(fragmentManager);
    // The list reference itself is kept, so a change to the list shows only after the adapter is
    // notified.
    this.fragments = fragments;
  }

  @Override
  public final Fragment getItem(int position)
  {
    return (Fragment)this.fragments.get(position);
  }

  @Override
  public final int getCount()
  {
    return this.fragments.size();
  }
}
