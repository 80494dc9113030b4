/*
 * Shows a RecentsPanelView of recent places and lets the user set a home or work location by
 * starting SearchActivity for a result. The extras "select_home_mode" and "select_work_mode" start
 * the search at once, using request code 237 for home and 236 for work. In that mode the activity
 * finishes with the search's result code as soon as any result arrives. A returned point updates
 * the first existing marker of that icon type or inserts a new SharedPoint, then shows a
 * confirmation and refreshes the panel.
 */
package ir.syvovel.ren.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CreationType;
import unnamed.GhararRepository;
import unnamed.MapHelper;
import unnamed.IconType;
import unnamed.Place;
import unnamed.RecentLocationsPicker;
import unnamed.SharedPoint;

public class ActivityRecentLocationsList extends BaseActivity{

	private RecentsPanelView recentsPanel;
	private boolean specialMode=false;
	private LatLng location;
	private float zoom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recent_places);
		if(getIntent()!=null){
			location = getIntent().hasExtra("map_loc") ? getIntent().getExtras().getParcelable("map_loc") : null;
			// Zoom defaults to 15 when no "map_zoom" extra is given.
			zoom = getIntent().hasExtra("map_zoom") ? getIntent().getExtras().getFloat("map_zoom") : 15;
			if(getIntent().hasExtra("select_home_mode")){
				specialMode=true;
				launchSearch(237);
			}
			// If both mode extras are present, both searches are started, home first.
			if(getIntent().hasExtra("select_work_mode")){
				specialMode=true;
				launchSearch(236);
			}
		}
		recentsPanel = (RecentsPanelView)findViewById(R.id.panellogmain);
		recentsPanel.setShowNotSetedWork(true);
		recentsPanel.setPanelsVisibility(false, true, true, true);
		recentsPanel.setOnItemSelectListener(new RecentLocationsPicker(this));
	}

	private void launchSearch(int reqCode) {
		// checkWebView returns false on Android N and later when no WebView provider is found; it
		// shows its own dialog and no search starts.
		if(checkWebView()) {
			Intent searchIntent = new Intent(this, SearchActivity.class);
			// The map position and zoom are forwarded only when a location was supplied.
			if (location != null) {
				searchIntent.putExtra("map_new_loc", location);
				searchIntent.putExtra("map_new_zoom", zoom);
			}
			searchIntent.putExtra("select_mode", 2);
			searchIntent.putExtra("refrence_method", ActivityRecentLocationsList.class.getSimpleName()
					+ "/selectSpecial");
			startActivityForResult(searchIntent, reqCode);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 235:
				// A result for request 235 is handed unchanged to this activity's caller, and the
				// activity finishes.
				setResult(Activity.RESULT_OK, data);
				finish();
				break;
			case 236:
			case 237:
				if (resultCode == Activity.RESULT_OK) {
					IconType spcType = IconType.SPECIAL_LOCATION_HOME;
					String spcName = getString(R.string.action_home);
					int messageRecourceId = R.string.ghazandeh_is_home;
					if (requestCode == 236) {
						spcType = IconType.SPECIAL_LOCATION_WORK;
						spcName = getString(R.string.action_work);
						messageRecourceId = R.string.ghazandeh_is_work;
					}
					// The chosen point comes back as "map_new_loc". The snippet stores it as
					// "lat,lng" text, so 1.5 and 2.25 become "1.5,2.25".
					LatLng lastLatLng = data.getParcelableExtra("map_new_loc");
					ArrayList<IconType> list = new ArrayList<IconType>(Arrays.asList(spcType));
					// Only CreationType.MARKER entries with this single icon type are searched,
					// and only the first match is updated.
					List<SharedPoint> marks = GhararRepository.getByCreationTypeAndMarkers(getApplicationContext(),
							CreationType.MARKER, list, 0);
					if (marks.size() > 0) {
                        SharedPoint userMarker = marks.get(0);
                        userMarker.location.latitude = lastLatLng.latitude;
                        userMarker.location.longitude = lastLatLng.longitude;
                        userMarker.snippet = lastLatLng.latitude + "," + lastLatLng.longitude;
						GhararRepository.update(getApplicationContext(), userMarker);
					} else {
						getApplicationContext();
						GhararRepository.insert2(getApplicationContext(), SharedPoint.create(new Place(lastLatLng), spcName,
								lastLatLng.latitude + "," + lastLatLng.longitude, spcType));
					}
					MapHelper.createMessageDialog(this, messageRecourceId, false).show();
					MapHelper.saveMarkerDeleted(getApplicationContext(), true);
					recentsPanel.refresh();
				}
				break;
			default:
				break;
			}
		}
		// In special mode the activity finishes after every result, including cancellations,
		// passing the result code on without data.
		if(specialMode){
			setResult(resultCode);
			finish();
		}
	}

	/**
	 * Static accessor that lets helper classes such as RecentLocationsPicker reach the panel of a
	 * given instance.
	 */
	public static RecentsPanelView getRecentsPanel(ActivityRecentLocationsList activityRecentLocationsList) {
		return activityRecentLocationsList.recentsPanel;
	}

	public static void startSpecialSearch(ActivityRecentLocationsList locActivity, int reqCode) {
		locActivity.launchSearch(reqCode);

	}


}
