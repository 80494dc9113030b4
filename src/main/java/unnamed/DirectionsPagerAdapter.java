package unnamed;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Pages come straight from the given list, which is held and not copied, so changes to it show
 * through getItem and getCount.
 */
public final class DirectionsPagerAdapter extends FragmentPagerBase {
    public List<RouteStepFragment> fragments;

    public DirectionsPagerAdapter(FragmentManagerRef fm, List<RouteStepFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public final int getCount() {
        return this.fragments.size();
    }
}
