package unnamed;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Pages come straight from the list given here, which is held by reference.
 */
public final class RoutePagerAdapter extends ml {

	List<DirectionsPage> fragments;

	public RoutePagerAdapter(lr fm, List<DirectionsPage> lrsf) {
		super(fm);
		fragments = lrsf;
	}

	@Override
	public final Fragment a(int position) {
		// Position must lie in 0..size-1.
		return fragments.get(position);
	}

	@Override
	public final int b() {
		return fragments.size();
	}

}
