/*
 * Holds one shared LatLng, latitude 35.6961 and longitude 51.4231, used as a default position.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class DefaultLocation {
	public static final LatLng location = new LatLng(35.6961,51.4231);
}
