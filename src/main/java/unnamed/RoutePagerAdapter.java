/*
 * Serves a list of DirectionFragment pages to a pager: position n returns the n-th list entry, and
 * the page count is the list size.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class RoutePagerAdapter extends FragmentPagerAdapter {

	List<DirectionFragment> fragments;

	public RoutePagerAdapter(FragmentManager fm, List<DirectionFragment> lrsf) {
		super(fm);
		// The caller's list is kept by reference, so later changes to it show through getItem and
		// getCount.
		fragments = lrsf;
	}

	@Override
	public final Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public final int getCount() {
		return fragments.size();
	}

}
