/*
 * Map screen for choosing or viewing a meeting's address. onCreate reads the map state, starting
 * address, creation type and view mode from the intent; in CHANGE_GHARAR_ADDRESS state the confirm
 * button and prompt are shown, otherwise the pin and title are hidden and the close label is used.
 * Unless in view mode, every camera move replaces selectedAddress with the map centre and
 * reschedules the address search. Both the search and a refresh task run on one Handler and are
 * cancelled in onDestroy. Back closes the detail drawer first, otherwise it finishes with result
 * 20 and the picked place, or with 0.
 */
package ir.syvovel.ren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.syvovel.ren.R;
import unnamed.AddressSearchRunnable;
import unnamed.Place;
import unnamed.ConfirmAddressClickListener;
import unnamed.CreationType;
import unnamed.MapHelper;
import unnamed.GhararFactory;
import unnamed.SharedPoint;
import unnamed.MapMarker;
import unnamed.MapPickClickListener;
import unnamed.MapRefreshRunnable;
import unnamed.MapState;
import unnamed.JsonRecord;
import android.support.v4.util.Pair;
import unnamed.PlaceRecord;
import unnamed.SaveAddressClickListener;

public class GhararMapActivity extends BaseMapActivity {

    /**
     * Extra key read in onCreate; when true, camera moves no longer change selectedAddress.
     */
    public static String VIEW_MODE_EXTRA = "view_mode";

    private RelativeLayout drawerPanel;
    public ProgressBar progressBar;

    private boolean viewMode;

    /**
     * Starts as the passed address and is replaced by the map centre on each camera move; it is
     * returned on back.
     */
    public Place selectedAddress;
    private DrawerLayout drawerLayout;
    private TextView titleText;
    public TextView addressText;
    private MapMarker marker;
    /**
     * True when the passed address's text is blank after trimming; only then does back return a
     * picked place.
     */
    private boolean addressEmpty;
    private Place address;
    private MapState mapState;
    private CreationType creationType;

    private Button confirmButton, skipButton;
    private ImageButton menuButton, myLocationButton, extraButton;
    private ImageView pinImage;

    /**
     * One Handler runs both tasks so that onDestroy can cancel them.
     */
    private Handler handler;
    private Runnable locationTask;
    /**
     * Built at field initialisation; first posted 2 s after onCreate.
     */
    private Runnable pollTask = new MapRefreshRunnable(this);

    /**
     * Read and written only through the static accessors below.
     */
    private boolean locationFixed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPrimaryStatusBar();
        setContentView(R.layout.activity_gharar_map);

        drawerLayout = (DrawerLayout) findViewById(R.id.map_container);
        drawerPanel = (RelativeLayout) findViewById(R.id.gharar_details_drawer);
        titleText = (TextView) findViewById(R.id.map_message);
        addressText = (TextView) findViewById(R.id.map_address);
        progressBar = (ProgressBar) findViewById(R.id.map_progress_bar);
        confirmButton = (Button) findViewById(R.id.confirm_address);
        skipButton = (Button) findViewById(R.id.skip_address);
        pinImage = (ImageView) findViewById(R.id.map_pin_image);
        menuButton = (ImageButton) findViewById(R.id.map_menu_button);
        myLocationButton = (ImageButton) findViewById(R.id.map_loc_button);
        extraButton = (ImageButton) findViewById(R.id.map_extra_button);

        handler = new Handler();
        locationTask = new AddressSearchRunnable(this);
        // The address search runs once at start; later runs are scheduled by onMapStateChanged.
        handler.post(locationTask);

        progressBar.setVisibility(View.INVISIBLE);
        confirmButton.setOnClickListener(new ConfirmAddressClickListener(this));
        skipButton.setOnClickListener(new SaveAddressClickListener(this));
        menuButton.setOnClickListener(new MapPickClickListener(this));

        setupZoomButtons(myLocationButton, extraButton);

        // These extras are read unchecked; address is dereferenced just below, so it must be
        // present.
        mapState = MapState.fromCode(getIntent().getExtras().getString("map_activity_state"));
        address = (Place) getIntent().getExtras().get("gharar_address");
        creationType = (CreationType) getIntent().getExtras().get("gharar_creation_type");
        viewMode = getIntent().getExtras().getBoolean(VIEW_MODE_EXTRA);

        addressEmpty = address.toString().trim().equals("");
        selectedAddress = address;
        initMap(address.toLatLng(), address.accuracy, true, true, false);

        if (mapState.equals(MapState.CHANGE_GHARAR_ADDRESS)) {
            confirmButton.setVisibility(View.VISIBLE);
            titleText.setText(R.string.map_msg_gharar_address);
        } else {
            confirmButton.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.INVISIBLE);
            pinImage.setVisibility(View.INVISIBLE);
            skipButton.setText(R.string.close_action);

            // Enums are compared by their text: VAGHEII selects the serious label, any other type
            // the joking one.
            if (creationType.toString().equals(CreationType.VAGHEII.toString())) {
                titleText.setText(R.string.creation_mode_serious);
            } else {
                titleText.setText(R.string.creation_mode_joking);
            }
        }

        inflateFilterPanel(R.id.gharar_details_drawer, false);

        handler.postDelayed(pollTask, 2000);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending runs so neither task fires after the activity is destroyed.
        handler.removeCallbacks(locationTask);
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    /**
     * Replaces any earlier marker, so at most one is shown; it sits at the original address, not
     * selectedAddress, with an icon chosen by creation type.
     */
    @Override
    public final void onMapReady() {
        super.onMapReady();
        CreationType type = creationType;
        LatLng latLng = address.toLatLng();
        if (marker != null) {
            marker.remove();
        }

        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(GhararFactory.createTypeIcon(type, getResources()));
        marker = map.addMarker(options);
    }

    @Override
    protected final void onMapStateChanged() {

        if (viewMode)
            return;

        // Debounce: a move at 0 ms schedules the search for 3000 ms; another move at 1000 ms
        // cancels it and reschedules for 4000 ms, so the search runs once, 3 s after the last
        // move.
        float zoom = map.getCameraPosition().zoom;
        com.google.android.gms.maps.model.LatLng mapCenter = getMapCenter();
        selectedAddress = new Place(mapCenter, zoom);
        handler.removeCallbacks(locationTask);
        handler.postDelayed(locationTask, 3000);
    }

    @Override
    public final void onMarkerSaved(SharedPoint result) {
        // After the parent's handling, records a marker-deleted flag of true through MapHelper.
        super.onMarkerSaved(result);
        MapHelper.saveMarkerDeleted(getApplicationContext(), true);
    }

    /**
     * Several hooks below are empty or return constants and are final, so subclasses cannot change
     * them; onMarkerClicked returns true for every marker and getMapView returns null.
     */
    @Override
    protected final void onMapReadyUpdate() {
    }

    @Override
    public final int getContainerId() {
        return R.id.map_main_container;
    }

    @Override
    protected final void onPromotedPointClicked(Pair<PlaceRecord, MapMarker> markerMap) {
    }

    @Override
    public final int getMenuId() {
        return R.id.map;
    }

    @Override
    public final boolean onMarkerClicked(MapMarker marker, JsonRecord extra) {
        return true;
    }

    @Override
    public final void onMarkerInfoRequested(MapMarker marker, JsonRecord extra) {
    }

    @Override
    public final void onMapLongPressed(LatLng coords) {
    }

    @Override
    public final View getMapView() {
        return null;
    }

    /**
     * Static accessors for the helper classes; setLocationFixed returns the value it stores.
     */
    public static TextView getTitleText(GhararMapActivity activity) {
        return activity.titleText;
    }

    public static boolean setLocationFixed(GhararMapActivity activity, boolean isHit) {
        return activity.locationFixed = isHit;
    }

    public static boolean isLocationFixed(GhararMapActivity activity) {
        return activity.locationFixed;
    }

    public static boolean isAddressEmpty(GhararMapActivity activity) {
        return activity.addressEmpty;
    }

    public static Place getAddress(GhararMapActivity activity) {
        return activity.address;
    }

    public static TextView getAddressText(GhararMapActivity activity) {
        return activity.addressText;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is fully handled here: it closes an open drawer, or finishes with a result, and
        // always returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If detail drawer is open then close it first.
            if (drawerLayout.isDrawerOpen(drawerPanel)) {
                drawerLayout.closeDrawer(drawerPanel);
                return true;
            }

            Intent intent = null;
            // Opened with a blank address and moved to a place with non-blank text, the activity
            // returns result 20 with "gharar_changed_addr"; opened with a non-blank address, it
            // returns 0 even after the map was moved.
            if (addressEmpty && !this.selectedAddress.toString().trim().equals("")) {
                intent = new Intent();
                intent.putExtra("gharar_changed_addr", selectedAddress);
                setResult(20, intent);
                finish();
                return true;
            } else {
                setResult(0);
                finish();
                return true;
            }
        }

        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
