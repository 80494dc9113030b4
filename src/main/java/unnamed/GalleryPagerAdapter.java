package unnamed;

import android.support.v4.app.Fragment;

import ir.syvovel.ren.ui.GalleryActivity;

import java.util.List;

public final class GalleryPagerAdapter extends PagerFragmentAdapter
{
  private List<ImageFragment> fragments;

  public GalleryPagerAdapter(GalleryActivity paramGalleryActivity, FragmentHost paramFragmentHost, List<ImageFragment> paramList)
  {
    super(paramFragmentHost);
    // The list is held, not copied, so page order and count follow it.
    this.fragments = paramList;
  }

  @Override
  public final Fragment getPage(int paramInt)
  {
    return (Fragment)this.fragments.get(paramInt);
  }

  @Override
  public final int getPageCount()
  {
    return this.fragments.size();
  }
}
