/*
 * Pager listener that reacts only to page selection, forwarding the selected position and the
 * pager's adapter to DirectionActivity.postCameraUpdate.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import ir.syvovel.ren.direction.DirectionActivity;

public final class MapStateListener
        implements ViewPager.OnPageChangeListener {
    private DirectionActivity activity;

    public MapStateListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The adapter must be a RoutePagerAdapter; any other type throws ClassCastException here.
        DirectionActivity.postCameraUpdate(
                this.activity,
                (RoutePagerAdapter) this.activity.viewPager.getAdapter(),
                position);
    }
}
