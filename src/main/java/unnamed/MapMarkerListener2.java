/*
 * Marker callback bound to one map position. A selected item is passed on to the activity, and
 * isTypeEnabled restarts the route at the stored position with the label longClick.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.NavigationActivity;

public final class MapMarkerListener2 implements MarkerActionCallback {
	private NavigationActivity activity;
	private LatLng position;
	
	public MapMarkerListener2(NavigationActivity activity, LatLng position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onItemSelected(SharedPoint record) {
	  this.activity.onItemSelected(record);
	}

	@Override
	public final boolean isTypeEnabled(CreationType type) {
	    // Despite its name, this restarts routing as a side effect, and it returns true for every
	    // type.
	    NavigationActivity.restartRoute(this.activity, this.position, "longClick");
	    return true;
	}
}
