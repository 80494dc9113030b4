package unnamed;

import ir.syvovel.ren.ui.NavigationActivity;

/**
 * Page listener that reacts only to item selection. Both scroll callbacks do nothing.
 */
public final class RouteSelectionListener implements StepPageListener {
    private NavigationActivity activity;

    public RouteSelectionListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(int i) {
    }

    @Override
    public final void onScrolled(int i, float f) {
    }

    @Override
    public final void selectItem(int i) {
        // Assumes the step pager's adapter is a DirectionsPagerAdapter and that i is a valid
        // fragment index.
        RouteStepFragment routeStepFragment = ((DirectionsPagerAdapter) NavigationActivity.getStepPager(this.activity).adapter).fragments.get(i);
        // Auto-follow waits 5000 ms so the camera stays on the chosen step.
        NavigationActivity.delayAutoFollow(this.activity, 5000);
        routeStepFragment.showStep();
    }
}
