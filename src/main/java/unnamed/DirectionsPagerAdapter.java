/*
 * Serves a list of RouteStepFragment pages to a pager; getItem returns the stored instances rather
 * than building new ones, and getCount reads the public list live.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class DirectionsPagerAdapter extends FragmentPagerAdapter {
    public List<RouteStepFragment> fragments;

    public DirectionsPagerAdapter(FragmentManager fm, List<RouteStepFragment> fragments) {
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
