/*
 * Reacts to page changes in the route-steps pager. On each selection, it pauses the activity's
 * auto scroll with an argument of 5000 and asks the selected fragment to schedule its own auto
 * scroll. Scroll and drag-state events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import ir.syvovel.ren.ui.NavigationActivity;

public final class RouteSelectionListener implements ViewPager.OnPageChangeListener {
    private NavigationActivity activity;

    public RouteSelectionListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        // The adapter must be a DirectionsPagerAdapter whose fragments list has one entry per page
        // index.
        RouteStepFragment routeStepFragment = ((DirectionsPagerAdapter) NavigationActivity.getViewPager(this.activity).getAdapter()).fragments.get(i);
        NavigationActivity.pauseAutoScroll(this.activity, 5000);
        routeStepFragment.scheduleAutoScroll();
    }
}
