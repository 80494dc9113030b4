/*
 * Pushes changes of the "trackingPreference" setting into the shared TrackingController and
 * refreshes its backend component when tracking becomes enabled; changes to any other key are
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class TrackingPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	private Context context;
	
	public TrackingPreferenceListener(Context context) {
		super();
		this.context = context;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals("trackingPreference")) {
			TrackingController trackingController = TrackingController.getInstance(context);
			// A missing value reads as false, so tracking is off unless the setting is stored as
			// true.
			trackingController.trackingEnabled = sharedPreferences.getBoolean(key, false);
			
			if (trackingController.trackingEnabled) {
				trackingController.backend.getComponent().refresh();
			}
		}
	}
	
}
