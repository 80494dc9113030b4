package unnamed;

import ir.syvovel.ren.direction.DirectionActivity;

public final class MapStateListener
        implements ItemSelectListener2 {
    private DirectionActivity activity;

    public MapStateListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Only page selection moves the camera; scroll callbacks are ignored.
     */
    @Override
    public final void onPageSelected(int position) {
        DirectionActivity.postCameraUpdate(
                this.activity,
                this.activity.viewPager.b,
                position);
    }
}
