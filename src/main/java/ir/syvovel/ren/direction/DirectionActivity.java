package ir.syvovel.ren.direction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.BaseMapActivity;
import ir.syvovel.ren.ui.MapActivity;
import ir.syvovel.ren.ui.NavigationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Place;
import unnamed.MarkerListenerImpl;
import unnamed.ReloadRunnable;
import unnamed.ArcMenuDialog;
import unnamed.CreationType;
import unnamed.DefaultLocation;
import unnamed.DestinationSelectCallback;
import unnamed.UiHelper;
import unnamed.Route;
import unnamed.DirectionState;
import unnamed.DirectionDao;
import unnamed.DirectionsHelper;
import unnamed.DirectionFragment;
import unnamed.DirectionJsInterface;
import unnamed.DismissDialogListener;
import unnamed.DrawRoutePolylinesRunnable;
import unnamed.DrivingModeClickListener;
import unnamed.EndPointClickListener;
import unnamed.FetchPlaceRunnable;
import unnamed.MapHelper;
import unnamed.GoogleMapHandle;
import unnamed.HideProgressRunnable;
import unnamed.LayoutListener;
import unnamed.LoadMapHtmlRunnable;
import unnamed.LoadRouteTask;
import unnamed.LoggingWebChromeClient;
import unnamed.SharedPoint;
import unnamed.MapLayoutRunnable;
import unnamed.MapMarker;
import unnamed.MapScrollTask;
import unnamed.MapStateListener;
import unnamed.JsonRecord;
import unnamed.NavigationButtonClickListener;
import unnamed.NavigationRouteTask;
import unnamed.NetworkCheckErrorRunnable;
import unnamed.NetworkCheckRunnable;
import unnamed.OnDestinationClickListener;
import unnamed.OpenDirectionListClickListener;
import unnamed.OpenEndMarkerListClickListener;
import unnamed.OpenEndSearchClickListener;
import unnamed.OpenLocationSettingsListener;
import unnamed.OpenStartMarkerListClickListener;
import unnamed.OpenStartSearchClickListener;
import unnamed.OriginSelectCallback;
import android.support.v4.util.Pair;
import unnamed.PageFinishedWebViewClient;
import unnamed.PlaceRecord;
import unnamed.PolylineHandle;
import unnamed.RefreshRouteRunnable;
import unnamed.RefreshRunnable;
import unnamed.ResetClickListener;
import unnamed.ResolveLocationRunnable;
import unnamed.RouteColors;
import unnamed.RouteMarkerMap;
import unnamed.RoutePagerAdapter;
import unnamed.RouteResultTask;
import unnamed.RunnableTask;
import unnamed.SaveRouteClickListener;
import unnamed.SetEndFromCurrentListener;
import unnamed.SetStartFromCurrentListener;
import unnamed.ShowProgressRunnable;
import unnamed.OnSourceClickListener;
import unnamed.StartNavigationClickListener;
import unnamed.StartPointClickListener;
import unnamed.SwapPointsClickListener;
import unnamed.UpdateRunnable;
import unnamed.WalkingModeClickListener;
import unnamed.WalkingRouteTask;
import unnamed.ZoomInClickListener;
import unnamed.ZoomInTouchListener;
import unnamed.ZoomOutClickListener;
import unnamed.ZoomOutTouchListener;
import unnamed.ZoomRepeatTask;
import unnamed.AddPolylineRunnable;

public class DirectionActivity extends BaseMapActivity {

    public Handler mainHandler;
    private RelativeLayout selectionLayout;
    private Button srcSearchButton;
    private Button desSearchButton;
    private ImageButton srcPinButton;
    private ImageButton desPinButton;
    private ImageButton srcClearButton;
    private ImageButton desClearButton;
    private Button startButton;
    private Button startNavButton;
    private ImageButton srcPickButton;
    private ImageButton desPickButton;
    private ImageButton mapLocateButton;
    private ImageButton zoomInButton;
    private ImageButton zoomOutButton;
    private ImageButton drivingButton;
    private ImageButton walkingButton;
    private ImageButton myLocationButton;
    private ImageButton recenterButton;
    private RelativeLayout resultLayout;
    private DrawerLayout drawer;
    private RelativeLayout drawerView;
    private RelativeLayout routeListLayout;
    public ViewPager viewPager;
    private View bottomView;
    private View navigationLayout;
    private TextView srcText;
    private TextView desText;
    private Button directionListButton;
    private ProgressBar srcProgress;
    private ProgressBar desProgress;
    private ProgressBar routeProgress;
    private WebView routeWebView;
    /**
     * hasDestinationExtra is true only when a "des_loc" extra was read successfully. It makes
     * onMapReady start routing at once. Backing out of any routing state then finishes with
     * RESULT_CANCELED instead of returning to SELECTION.
     */
    private boolean hasDestinationExtra = false;
    /**
     * hasPendingMarker and pendingMarker are set by onMarkerClicked and consumed by the next long
     * press that hits no route.
     */
    private boolean hasPendingMarker;
    /**
     * gpsEnabledOnCreate is the GPS setting from before this screen turned it off. onPause writes
     * it back, so other screens see the user's own value.
     */
    private boolean gpsEnabledOnCreate;
    /**
     * gpsEnabledOnPause is the value this screen had when it was paused, and onResume re-applies
     * it. It defaults to false, which matches what onCreate has just set.
     */
    private boolean gpsEnabledOnPause;
    /**
     * hiddenPanels is toggled by a long press on empty map and cleared by the back key. While it
     * is true the panels stay in the INVISIBLE layout and updateMapPadding sets zero padding.
     */
    private boolean hiddenPanels;
    private boolean routeOption;
    private boolean webReady;
    /**
     * mapReady mirrors the argument of setLocationEnabled, so it is true only in the SELECTION
     * state. onMapTapped ignores every tap while it is false.
     */
    private boolean mapReady;

    private RelativeLayout mapContainer;
    private Runnable srcMarkerRunnable;
    private Runnable desMarkerRunnable;
    private MapMarker srcMarker;
    private MapMarker desMarker;
    private Handler srcHandler;
    private Handler desHandler;
    private String routeMode;
    private ArrayList<Route> walkingRoutes;
    private ArrayList<Route> drivingRoutes;
    private RoutePagerAdapter pagerAdapter;
    private ArrayList<DirectionFragment> drivingFragments;
    private ArrayList<DirectionFragment> walkingFragments;
    private String serverKey;
    private String webKey;
    private Runnable idleRunnable;
    private Handler idleHandler;
    private Place srcPoint;
    private Place desPoint;
    private Runnable pendingAction;
    private MapMarker pendingMarker;
    private Route selectedRoute;
    private int routeFlag;

    private ArrayList<LatLng> waypoints = new ArrayList<LatLng>();
    /**
     * state never holds INVISIBLE, because applyState skips storing it. So applyState(state) after
     * hiding the panels returns to the layout shown before, and the back-press switch never meets
     * INVISIBLE.
     */
    private DirectionState state = DirectionState.SELECTION;

    private ViewTreeObserver.OnGlobalLayoutListener boundsLayoutListener = new LayoutListener(this);

    private HashMap<String, PolylineHandle> routePolylines = new RouteMarkerMap(this);

    public RunnableTask srcDragListener = new ZoomRepeatTask(this);
    public RunnableTask desDragListener = new MapScrollTask(this);

    private Runnable cancelHideRunnable = new LoadMapHtmlRunnable(this);
    private Runnable autoHideRunnable = new ShowProgressRunnable(this);

    @Override
    public final View getMapView() {
        return null;
    }

    @Override
    public final int getMenuId() {
        return R.id.bottom_sheet;
    }

    @Override
    public final void onLocationUpdate(LatLng newLoc, float accuracy, float speed, float bearing) {

    }

    @Override
    protected final void onTouchMotion(MotionEvent motionEvent) {
        super.onTouchMotion(motionEvent);
        // A touch down cancels a pending auto-hide, and lifting or cancelling the touch re-arms
        // it.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeAutoHide(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                scheduleAutoHide(5000);
                break;
        }
    }

    protected final int getContentLayoutId() {
        return R.id.map;
    }

    @Override
    protected final void onMapStateChanged() {
    }

    @Override
    protected final void onMapReadyUpdate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler();
        setContentView(R.layout.direction_activity);
        gpsEnabledOnCreate = UiHelper.isOptionEnabled(getApplicationContext());
        // This screen starts with the GPS setting off. The prior value is kept in
        // gpsEnabledOnCreate and restored in onPause.
        UiHelper.setOptionEnabled(getApplicationContext(), false);
        Intent intent = getIntent();
        LatLng current = getCurrentLatLng();
        // With no extras, both source and destination start at the current location, at zoom
        // 15.01.
        if (intent.getExtras() == null) {
            srcPoint = new Place(current, 15.01F);
            desPoint = new Place(current, 15.01F);
        } else {
            srcPoint = new Place(current, 15.01F);
            if (intent.hasExtra("src_loc")) {
                // If the extra cannot be read as a LatLng, the catch keeps the current-location
                // default set just above.
                try {
                    LatLng latLng = intent.getExtras().getParcelable("src_loc");
                    srcPoint = new Place(latLng.latitude, latLng.longitude,
                            15.01F);
                } catch (Exception ex) {
                }
            }
            desPoint = new Place(current, 15.01F);
            if (intent.hasExtra("des_loc")) {
                try {
                    LatLng latLng = intent.getExtras().getParcelable("des_loc");
                    desPoint = new Place(latLng.latitude, latLng.longitude,
                            15.01F);
                    hasDestinationExtra = true;
                } catch (Exception ex) {
                }
            } else if (intent.hasExtra("map_new_loc")) {
                try {
                    LatLng latLng = intent.getExtras().getParcelable("map_new_loc");
                    desPoint = new Place(latLng.latitude, latLng.longitude,
                            15.01F);
                    hasDestinationExtra = false;
                } catch (Exception ex) {

                }
            }
            if (intent.hasExtra("add_locs")) {
                // This replaces the waypoint list passed to every later route request. clearRoutes
                // resets it to empty.
                waypoints = (ArrayList<LatLng>) intent.getExtras().get("add_locs");
            }
        }

        // DefaultLocation means no real fix is known, so the user is asked to enable location.
        if (current.equals(DefaultLocation.location)) {
            MapActivity.showPermissionDialog(this);
        }
        initMap(srcPoint.toLatLng(), srcPoint.accuracy, true, true, false);

    }

    @Override
    public final void onMapReady(GoogleMapHandle map) {
        super.onMapReady(map);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        bottomView = findViewById(R.id.bottom_sheet);
        selectionLayout = (RelativeLayout) findViewById(R.id.top_panel);
        mapContainer = (RelativeLayout) findViewById(R.id.map_container);
        srcSearchButton = (Button) findViewById(R.id.src_search_button);
        desSearchButton = (Button) findViewById(R.id.des_search_button);

        mapLocateButton = (ImageButton) findViewById(R.id.map_locate_button);
        srcPinButton = (ImageButton) findViewById(R.id.src_pin_button);
        desPinButton = (ImageButton) findViewById(R.id.des_pin_button);
        srcClearButton = (ImageButton) findViewById(R.id.src_clear_button);
        desClearButton = (ImageButton) findViewById(R.id.des_clear_button);

        desPickButton = (ImageButton) findViewById(R.id.des_pick_button);
        srcPickButton = (ImageButton) findViewById(R.id.src_pick_button);

        srcProgress = (ProgressBar) findViewById(R.id.src_progress);
        desProgress = (ProgressBar) findViewById(R.id.des_progress);

        srcText = (TextView) findViewById(R.id.src_text);
        desText = (TextView) findViewById(R.id.des_text);
        startButton = (Button) findViewById(R.id.start_button);
        zoomInButton = (ImageButton) findViewById(R.id.zoom_in_button);
        zoomOutButton = (ImageButton) findViewById(R.id.zoom_out_button);
        recenterButton = (ImageButton) findViewById(R.id.recenter_button);
        myLocationButton = (ImageButton) findViewById(R.id.my_location_button);

        resultLayout = (RelativeLayout) findViewById(R.id.result_panel);

        drivingButton = (ImageButton) findViewById(R.id.driving_button);
        walkingButton = (ImageButton) findViewById(R.id.walking_button);
        routeListLayout = (RelativeLayout) findViewById(R.id.route_list_panel);
        viewPager = (ViewPager) findViewById(R.id.pager);
        startNavButton = (Button) findViewById(R.id.start_nav_button);
        routeWebView = (WebView) findViewById(R.id.route_view);
        routeProgress = (ProgressBar) findViewById(R.id.route_progress);
        navigationLayout = findViewById(R.id.navigation_panel);
        directionListButton = (Button) findViewById(R.id.direction_list_button);

        srcSearchButton.setOnClickListener(new OnSourceClickListener(this));
        desSearchButton.setOnClickListener(new OnDestinationClickListener(this));
        srcText.setOnClickListener(new StartPointClickListener(this));
        desText.setOnClickListener(new EndPointClickListener(this));
        srcPinButton.setOnClickListener(new OpenStartMarkerListClickListener(this));
        desPinButton.setOnClickListener(new OpenEndMarkerListClickListener(this));
        srcClearButton.setOnClickListener(new OpenStartSearchClickListener(this));
        desClearButton.setOnClickListener(new OpenEndSearchClickListener(this));

        srcPickButton.setOnClickListener(new SetEndFromCurrentListener(this));
        desPickButton.setOnClickListener(new SetStartFromCurrentListener(this));

        mapLocateButton.setOnClickListener(new SwapPointsClickListener(this));
        startButton.setOnClickListener(new ResetClickListener(this));
        walkingButton.setOnClickListener(new WalkingModeClickListener(this));
        drivingButton.setOnClickListener(new DrivingModeClickListener(this));
        startNavButton.setOnClickListener(new StartNavigationClickListener(this));
        recenterButton.setOnClickListener(new NavigationButtonClickListener(this));
        directionListButton.setOnClickListener(new OpenDirectionListClickListener(this));
        myLocationButton.setOnClickListener(new SaveRouteClickListener(this));

        boolean zoomEnabled = UiHelper.isZoomControlsEnabled(getApplicationContext());
        if (zoomEnabled) {
            zoomInButton.setOnClickListener(new ZoomInClickListener(this));
            zoomInButton.setOnTouchListener(new ZoomInTouchListener(this));
            zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
            zoomOutButton.setOnTouchListener(new ZoomOutTouchListener(this));
            zoomInButton.setVisibility(View.VISIBLE);
            zoomOutButton.setVisibility(View.VISIBLE);
        } else {
            zoomInButton.setVisibility(View.GONE);
            zoomOutButton.setVisibility(View.GONE);
        }

        routeMode = UiHelper.getRouteMode(getApplicationContext());
        // resetAdapters needs viewPager, so it must run after the views are looked up.
        resetAdapters();
        srcHandler = new Handler();
        desHandler = new Handler();
        idleHandler = new Handler();
        srcMarkerRunnable = new NetworkCheckRunnable(this);
        desMarkerRunnable = new NetworkCheckErrorRunnable(this);
        idleRunnable = new RefreshRouteRunnable(this);
        // A zero delay still defers the lookups until after onMapReady returns.
        srcHandler.postDelayed(srcMarkerRunnable, 0L);
        desHandler.postDelayed(desMarkerRunnable, 0L);
        serverKey = DirectionsHelper.getRandomTip(getApplicationContext());
        webKey = DirectionsHelper.getRandomName(getApplicationContext());
        // Only "hpk" and "hnk" prepare the WebView. It stays hidden and is driven purely through
        // JavaScript.
        if (this.routeMode.equals("hpk") || this.routeMode.equals("hnk")) {
            routeWebView.setWebChromeClient(new LoggingWebChromeClient(this));
            routeWebView.setVisibility(View.GONE);
            routeWebView.getSettings().setJavaScriptEnabled(true);
            routeWebView.setWebViewClient(new PageFinishedWebViewClient(this));
            // The interface name must match the name the loaded page's script calls.
            routeWebView.addJavascriptInterface(new DirectionJsInterface(this, this), "JavaScriptInterface");
            if (MapHelper.isNetworkConnected(this)) runOnUiThreadTask();
        }

        // A destination passed as "des_loc" starts routing straight away instead of showing the
        // selection panel.
        if (hasDestinationExtra) {
            startRouting();
        } else {
            applyState(state.SELECTION);
        }
        drawerView = setLocationEnabledView(R.id.explorer_drawer, true);
        prepareRefresh(false);
        // Arms the one-shot action that runPendingAction consumes.
        initPendingAction();
    }

    private void initPendingAction() {
        pendingAction = new UpdateRunnable(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void onItemSelected(SharedPoint mapItem) {
        super.onItemSelected(mapItem);
        MapHelper.saveMarkerDeleted(this, true);
    }

    @Override
    public final void onMarkersChanged() {
        super.onMarkersChanged();
        MapHelper.saveMarkerDeleted(this, true);
    }

    /**
     * Both mode buttons stay disabled until results arrive. fitRouteBounds reads srcMarker and
     * desMarker, so both markers must already be placed; onSetupComplete places them.
     */
    private void startRouting() {
        if (checkNetwork()) {
            drivingButton.setEnabled(false);
            walkingButton.setEnabled(false);
            routeWith(1, true);
            applyState(state.LOADING_DRIVEING);
            fitRouteBounds();

            // distanceBetween is divided by 1000 and rounded for the log, e.g. 12600 becomes
            // "13KM" and 499 becomes "0KM".
            int dist = Math.round(DirectionsHelper.distanceBetween(srcPoint.toLatLng(), desPoint.toLatLng()) / 1000.0F);
            UiHelper.logEvent(getApplicationContext(), "direction_FROM_DIR_ACTIVITY", "direction", String.valueOf(dist) + "KM");
            UiHelper.logRouteStart(getApplicationContext(), getCurrentLatLng(), srcPoint.toLatLng(), desPoint.toLatLng(), DirectionActivity.class.getSimpleName());
        }
    }

    /**
     * When offline this shows a dialog and returns false. Callers then skip the request.
     */
    private boolean checkNetwork() {
        boolean networkConnected = false;
        if (MapHelper.isNetworkConnected(this) == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.error_network_connection);
            builder.setPositiveButton(R.string.ok, new DismissDialogListener(this));
            builder.show();
        } else {
            networkConnected = true;
        }
        return networkConnected;
    }

    /**
     * New empty lists replace the old ones, so references handed out earlier through the accessors
     * stop reflecting this screen. The pager is left showing the empty driving list.
     */
    private void resetAdapters() {
        drivingFragments = new ArrayList();
        walkingFragments = new ArrayList();
        drivingRoutes = new ArrayList();
        walkingRoutes = new ArrayList();
        pagerAdapter = new RoutePagerAdapter(getSupportFragmentManager(), drivingFragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Each call builds a new adapter and re-registers the page-change listener.
     */
    public final void setPagerFragments(List<DirectionFragment> pages) {
        pagerAdapter = new RoutePagerAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MapStateListener(this));
    }

    // type 1 shows the driving routes, any other value the walking routes
    public final void updateRouteVisibility(int type) {
        // Driving and walking visibility are always opposite, so only one mode's lines and
        // waypoint markers show at a time.
        boolean shouldShow = (type == 1) ? true : false;
        for (Route dir : drivingRoutes) {
            if (findPolylineFor(dir) != null) {
                findPolylineFor(dir).setVisible(shouldShow);
            }
            for (MapMarker marker : dir.waypoints) {
                marker.setVisible(shouldShow);
            }
        }
        for (Route dir : walkingRoutes) {
            if (findPolylineFor(dir) != null) {
                findPolylineFor(dir).setVisible(!shouldShow);
            }
            for (MapMarker marker : dir.waypoints) {
                marker.setVisible(!shouldShow);
            }
        }
    }

    /**
     * Returns null for routes whose polyline has not been registered yet. Every caller checks for
     * that.
     */
    private PolylineHandle findPolylineFor(Route dirInfo) {
        return routePolylines.get(dirInfo.copyright);
    }

    /**
     * Every branch stores routeFlag and routeOption before the request starts, so the task classes
     * and accessors read the values of the latest request. When offline, an alert is shown and
     * nothing is requested.
     */
    public final void routeWith(int routeFlag, boolean optimize) {
        if (MapHelper.isNetworkConnected(getApplicationContext())) {
            switch (routeMode) {
                case "wpk": {
                    boolean google = true;
                    routeWithOption(routeFlag, optimize, google);
                    break;
                }
                case "wnk": {
                    boolean google = false;
                    routeWithOption(routeFlag, optimize, google);
                    break;
                }
                case "nws":
                    this.routeFlag = routeFlag;
                    this.routeOption = optimize;
                    // Tasks run on AsyncTask.THREAD_POOL_EXECUTOR, so several requests can be in
                    // flight at once. Each task receives the source and destination current at
                    // this moment.
                    new LoadRouteTask(this, routeFlag, optimize).configure(this, webKey, waypoints, this.routeFlag, this.routeOption).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, srcPoint, desPoint);
                    break;
                case "sws":
                    this.routeFlag = routeFlag;
                    this.routeOption = optimize;
                    new WalkingRouteTask(this, routeFlag, optimize).configure(this, waypoints, this.routeFlag, this.routeOption).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, srcPoint, desPoint);
                    break;
                case "auto":
                    this.routeFlag = routeFlag;
                    this.routeOption = optimize;
                    new NavigationRouteTask(this, routeFlag, optimize).configure(this, waypoints, this.routeFlag, this.routeOption).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Place[]{srcPoint, desPoint});
                    break;
                case "hpk":
                case "hnk":
                // Unlisted modes fall through to the WebView path as well.
                default:
                    this.routeFlag = routeFlag;
                    this.routeOption = optimize;
                    // Until the page reports ready through setWebReady, the JavaScript call is not
                    // made and runOnUiThreadTask is run instead. Example of a built call:
                    // javascript:calcRoute(1,35.7,51.4,35.8,51.5,true).
                    if (webReady) {
                        routeWebView.loadUrl("javascript:calcRoute(" + routeFlag + "," + srcPoint.latitude + "," + srcPoint.longitude + "," +
                                desPoint.latitude + "," + desPoint.longitude + "," + optimize + ")");
                    } else {
                        runOnUiThreadTask();
                    }
                    break;
            }
        } else {
            UiHelper.showDialog(this, getString(R.string.network_error), getString(R.string.network_error_detail));
        }
    }

    /**
     * "wpk" calls this with google=true and "wnk" with google=false. Both use serverKey and the
     * current waypoints.
     */
    private void routeWithOption(int routeFlag, boolean optimize, boolean google) {
        this.routeFlag = routeFlag;
        this.routeOption = optimize;
        new RouteResultTask(this, routeFlag, optimize).configure(this, google, serverKey, waypoints, this.routeFlag, this.routeOption).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, srcPoint, desPoint);
    }


    @Override
    protected void onResume() {
        // The value is restored before super.onResume(). On the first resume after onCreate this
        // writes false, the same value onCreate set.
        UiHelper.setOptionEnabled(getApplicationContext(), gpsEnabledOnPause);
        super.onResume();
    }

    /**
     * If the new address has no text yet, the lookup runnable is reposted to resolve it; otherwise
     * the text is shown directly. removeCallbacks first keeps at most one lookup queued. The
     * handlers are null before onMapReady, hence the checks.
     */
    public final void setPoint(LatLng position, boolean src) {
        Place address = new Place(position);
        if (src) {
            srcPoint = address;
            if (address.toString().trim().equals("") && srcHandler != null && srcMarkerRunnable != null) {
                srcHandler.removeCallbacks(srcMarkerRunnable);
                srcHandler.postDelayed(srcMarkerRunnable, 0L);
            } else srcText.setText(address.toString());
        } else {
            desPoint = address;
            if (address.toString().trim().equals("") && desHandler != null && desMarkerRunnable != null) {
                desHandler.removeCallbacks(desMarkerRunnable);
                desHandler.postDelayed(desMarkerRunnable, 0L);
            } else desText.setText(address.toString());
        }
        // placeMarker replaces the previous marker of the same kind.
        placeMarker(src ? CreationType.SRC_ICON_TYPE : CreationType.DES_ICON_TYPE, address);
    }

    public final void removeMarker(boolean is_start) {
        if (is_start) {
            if (srcMarker != null) srcMarker.remove();
        } else if (desMarker != null) desMarker.remove();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public final void onMarkerInfoRequested(MapMarker marker, JsonRecord markerData) {
        switch (markerData.getType()) {
            case SRC_ICON_TYPE: {
                srcPoint = new Place(marker.getPosition(), mapHandle.getCameraPosition().zoom);
                srcHandler.removeCallbacks(srcMarkerRunnable);
                srcHandler.postDelayed(srcMarkerRunnable, 0L);
                break;
            }
            case DES_ICON_TYPE: {
                desPoint = new Place(marker.getPosition(), mapHandle.getCameraPosition().zoom);
                desHandler.removeCallbacks(desMarkerRunnable);
                desHandler.postDelayed(desMarkerRunnable, 0L);
                break;
            }
            default: {
                UiHelper.showConfirmDialog(this, R.string.action_deletemarker, R.string.realydeletemarker, R.string.delete, R.string.cancel, new FetchPlaceRunnable(this, markerData, marker), new ResolveLocationRunnable(this, marker));
                break;
            }
        }
    }

    @Override
    protected final void onPromotedPointClicked(Pair<PlaceRecord, MapMarker> pair2) {

    }

    @Override
    public final void onMapTapped(LatLng position) {
        // Taps are ignored outside SELECTION. A tap without a position only shows a toast.
        if (!mapReady) return;
        else if (position == null) {
            MapHelper.makeToast(this, R.string.cant_find, true).show();
        } else {
            // The screen position anchors the arc menu at the tapped spot.
            Point point = mapHandle.getProjection().toScreenLocation(position);
            int x = point.x;
            int y = point.y;
            ArcMenuDialog dialog = new ArcMenuDialog(this);
            dialog.setLocation(position, mapHandle.getCameraPosition().zoom, x, y);
            dialog.vibrate = true;
            dialog.callback = new MarkerListenerImpl(this, position);
            dialog.show();
        }
    }

    @Override
    public final boolean onMarkerClicked(MapMarker marker, JsonRecord markerData) {
        switch (markerData.getType()) {
            case SRC_ICON_TYPE:
                break;
            case DES_ICON_TYPE:
                break;
            case WAY_POINT_ICON_TYPE:
                marker.hideInfoWindow();
                break;
            default: {
                marker.hideInfoWindow();
                hasPendingMarker = true;
                pendingMarker = marker;
            }
        }
        return true;
    }

    protected final void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Only source and destination types create a marker; other types are ignored. The old marker
     * is removed first, so at most one of each exists.
     */
    private void placeMarker(CreationType CreationType, Place address) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(address.toLatLng());
        markerOptions.icon(DirectionsHelper.createTypeIcon(CreationType, getResources()));
        markerOptions.draggable(true);
        if (CreationType.equals(CreationType.SRC_ICON_TYPE)) {
            if (srcMarker != null) srcMarker.remove();
            markerOptions.snippet(new JsonRecord(CreationType.SRC_ICON_TYPE).toString());
            srcMarker = mapHandle.addMarker(markerOptions);
        } else if (CreationType.equals(CreationType.DES_ICON_TYPE)) {
            if (desMarker != null) desMarker.remove();
            markerOptions.snippet(new JsonRecord(CreationType.DES_ICON_TYPE).toString());
            desMarker = mapHandle.addMarker(markerOptions);
        }
    }

    @Override
    protected final void initExtras() {
        super.initExtras();
        placeMarker(CreationType.SRC_ICON_TYPE, srcPoint);
        placeMarker(CreationType.DES_ICON_TYPE, desPoint);
        mainHandler.postDelayed(new ReloadRunnable(this), 300L);
    }

    /**
     * Fits source and destination with 40 padding. boundsLayoutListener is registered to run after
     * the layout requested here.
     */
    public final void fitRouteBounds() {
        List<LatLng> positions = new ArrayList();
        LatLng start = srcMarker.getPosition();
        LatLng end = desMarker.getPosition();
        positions.add(start);
        positions.add(end);
        zoomToBounds(positions, mapContainer.getWidth(), mapContainer.getHeight(), 40);
        mapContainer.getViewTreeObserver().addOnGlobalLayoutListener(boundsLayoutListener);
        mapContainer.requestLayout();
        mapContainer.invalidate();
    }

    @Override
    public final void updateMapPadding() {
        // Top padding is the container's top. Bottom padding is the gap between the bottom sheet
        // and the container, e.g. 1800 - 1500 = 300. Hidden panels use zero padding.
        if (mapHandle != null && mapContainer != null) {
            if (!hiddenPanels)
                mapHandle.setPadding(0, mapContainer.getTop(), 0, bottomView.getBottom() - mapContainer.getBottom());
            else mapHandle.setPadding(0, 0, 0, 0);
        }
    }

    private void runOnUiThreadTask() {
        runOnUiThread(new HideProgressRunnable(this));
    }

    /**
     * An unsaved route is stored first so the intent carries a valid id. saveDirection marks it
     * saved, so it is not stored twice. Any exception, for example with no selected route, is
     * printed and the screen stays as is.
     */
    private void startNavigation() {
        try {
            if (!selectedRoute.saved)
                selectedRoute.id = saveDirection(getApplicationContext(), selectedRoute);
            Intent intent = new Intent(this, NavigationActivity.class);
            intent.putExtra("direction_id_Key", selectedRoute.id);
            intent.putExtra("des_loc", selectedRoute.destination.toLatLng());
            intent.putExtra("src_loc", selectedRoute.origin.toLatLng());
            intent.putExtra("refrence_method", DirectionActivity.class.getSimpleName());
            // Request code 1723 is matched in onActivityResult, which finishes this screen when
            // navigation returns RESULT_OK.
            startActivityForResult(intent, 1723);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Index 0 is the selected route: it gets the secondary colour, 9 scaled px and 201, while
     * other routes get the primary colour, 6 px and 200. The options are added through
     * runOnUiThread, so this can be called from a background thread.
     */
    public final void drawRoute(int index, Route directionInfo) {
        int color;
        float startIndex;
        float startPx;
        if (index == 0) {
            color = RouteColors.secondaryColor;
            startIndex = 201.0F;
            startPx = MapHelper.scaleForDensity(9, getResources());
            selectedRoute = directionInfo;
        } else {
            startIndex = 200.0F;
            color = RouteColors.primaryColor;
            startPx = MapHelper.scaleForDensity(6, getResources());
        }
        PolylineOptions polylineOptions = null;
        // The first point creates the options and the rest are appended. With an empty point list
        // the options stay null.
        for (int i = 0; i < directionInfo.points.size(); ++i) {
            LatLng position = directionInfo.points.get(i);
            if (i == 0) {
                polylineOptions = makePolyline(position, color);
                polylineOptions.width(startPx);
                polylineOptions.zIndex(startIndex);
            } else
                polylineOptions.add(position);
        }
        AddPolylineRunnable addPolylineRunnable = new AddPolylineRunnable(this);
        addPolylineRunnable.route = directionInfo;
        addPolylineRunnable.options = polylineOptions;
        runOnUiThread(addPolylineRunnable);
    }

    /**
     * Mode 1 shows driving and mode 2 shows walking. The matching route list must not be empty,
     * because get(0) becomes selectedRoute. Any other mode only schedules the refresh.
     */
    public final void switchMode(int mode) {
        if (mode == 1) {
            walkingButton.setEnabled(true);
            drivingButton.setEnabled(false);
            // The pager gets a new adapter over the chosen fragment list before the visible
            // polylines are switched to match.
            setPagerFragments(drivingFragments);
            applyState(state.SHOWING_DRIVING);
            updateRouteVisibility(1);
            selectedRoute = drivingRoutes.get(0);
        } else if (mode == 2) {
            walkingButton.setEnabled(false);
            drivingButton.setEnabled(true);
            setPagerFragments(walkingFragments);
            applyState(state.SHOWING_WALKING);
            updateRouteVisibility(2);
            selectedRoute = walkingRoutes.get(0);
        }
        mainHandler.postDelayed(new RefreshRunnable(this), 300L);
    }

    @Override
    public final void onMapLongPressed(LatLng longPressLatLng) {
        ArrayList<Route> routes;
        if (state == DirectionState.SHOWING_WALKING) {
            routes = walkingRoutes;
        } else {
            routes = drivingRoutes;
        }
        double minDistance;
        int selectedIndex;
        // pick radius shrinks as the map zooms in
        minDistance = (22.0F - mapHandle.getCameraPosition().zoom) * (22.0F - mapHandle.getCameraPosition().zoom) * 50.0F;
        selectedIndex = -1;
        if (routes != null) {
            for (int i = 0; i < routes.size(); ++i) {
                Route dr = routes.get(i);
                double currentDistance = DirectionsHelper.distanceToRoute(dr, longPressLatLng);
                // The comparison is strict, so on a tie the route with the lower index is kept.
                // Each hit also narrows the radius, so the closest route wins.
                if (currentDistance < minDistance) {
                    selectedIndex = i;
                    minDistance = currentDistance;
                }
            }
        }
        if (selectedIndex != -1) {
            // Selecting the pager page hands the route choice to the page-change listener set in
            // setPagerFragments.
            viewPager.setCurrentItem(selectedIndex, true);
        } else if (hasPendingMarker) {
            if (pendingMarker != null) pendingMarker.showInfoWindow();
            hasPendingMarker = false;
        } else if (!hiddenPanels) {
            hiddenPanels = true;
            applyState(state.INVISIBLE);
        } else {
            hiddenPanels = false;
            applyState(state);
        }
    }

    /**
     * 200 is the default set here; drawRoute overrides it for each route.
     */
    public static PolylineOptions makePolyline(LatLng position, int color) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.zIndex(200.0F);
        polylineOptions.add(position);
        polylineOptions.color(color);
        return polylineOptions;
    }

    /**
     * Every state ends with a padding update and a relayout. MapLayoutRunnable is posted so it
     * runs after that layout.
     */
    private void applyState(DirectionState newState) {
        // INVISIBLE only hides panels and leaves state untouched. The long-press toggle and
        // onBackPressed depend on this to restore the previous state.
        if (!newState.equals(DirectionState.INVISIBLE)) {
            state = newState;
        }

        switch (newState) {
            case SELECTION:
                // The map goes below the first id and above the second. Passing 0 as the second id
                // leaves the map with no ABOVE anchor.
                layoutPanels(selectionLayout.getId(), 0, -30, 0, 5);
                setPanelVisibility(true, false, false, false, true);
                setLocationEnabled(true);
                initPendingAction();
                break;
            case LOADING_DRIVEING:
                layoutPanels(resultLayout.getId(), routeProgress.getId(), -30, 0, 5);
                setPanelVisibility(false, true, false, true, true);
                setLocationEnabled(false);
                initPendingAction();
                break;
            case LOADING_WALKING:
                layoutPanels(resultLayout.getId(), routeProgress.getId(), -30, 0, 5);
                setPanelVisibility(false, true, false, true, true);
                setLocationEnabled(false);
                initPendingAction();
                break;
            case SHOWING_DRIVING:
            case SHOWING_WALKING:
                layoutPanels(resultLayout.getId(), routeListLayout.getId(), -30, -35, 35);
                setPanelVisibility(false, true, true, false, true);
                setLocationEnabled(false);
                initPendingAction();
                break;
            // LOADING_NAVIGATION does not re-arm pendingAction, unlike the other states.
            case LOADING_NAVIGATION:
                layoutPanels(navigationLayout.getId(), routeProgress.getId(), -30, 0, 5);
                setPanelVisibility(false, false, false, false, true);
                setLocationEnabled(false);
                break;
            // Reached only for INVISIBLE, which hides every panel but the map.
            default:
                setPanelVisibility(false, false, false, false, true);
                break;
        }

        updateMapPadding();
        mapContainer.requestLayout();
        mapContainer.invalidate();
        mapContainer.post(new MapLayoutRunnable(this));

    }

    /**
     * A panel is animated only when its visibility must change. animateShow is used to show a
     * panel, and animateVisibility with INVISIBLE to hide it.
     */
    private void setPanelVisibility(boolean selection, boolean result, boolean list, boolean progress, boolean map) {
        if (selection && selectionLayout.getVisibility() != View.VISIBLE) {
            MapHelper.animateShow(this, selectionLayout, 1);
        } else if (!selection && selectionLayout.getVisibility() == View.VISIBLE) {
            MapHelper.animateVisibility(this, selectionLayout, 1, View.INVISIBLE);
        }
        if (result && resultLayout.getVisibility() != View.VISIBLE) {
            MapHelper.animateShow(this, resultLayout, 1);
        } else if (!result && resultLayout.getVisibility() == View.VISIBLE) {
            MapHelper.animateVisibility(this, resultLayout, 1, View.INVISIBLE);
        }
        if (list && routeListLayout.getVisibility() != View.VISIBLE) {
            MapHelper.animateShow(this, routeListLayout, 3);
        } else if (!list && routeListLayout.getVisibility() == View.VISIBLE) {
            MapHelper.animateVisibility(this, routeListLayout,  3, View.INVISIBLE);
        }
        if (progress && routeProgress.getVisibility() != View.VISIBLE) {
            MapHelper.animateShow(this, routeProgress, 3);
        } else if (!progress && routeProgress.getVisibility() == View.VISIBLE) {
            MapHelper.animateVisibility(this, routeProgress, 3, View.INVISIBLE);
        }
        if (map && mapContainer.getVisibility() != View.VISIBLE) {
            MapHelper.animateShow(this, mapContainer, 2);
        } else if (!map && mapContainer.getVisibility() == View.VISIBLE) {
            MapHelper.animateVisibility(this, mapContainer, 2, View.INVISIBLE);
        }
    }

    /**
     * Rules are added to the existing LayoutParams, so the last call decides the anchors. The zoom
     * argument becomes the zoom-out button's bottom margin.
     */
    private void layoutPanels(int above, int below, int top, int bottom, int zoom) {
        RelativeLayout.LayoutParams mapParams = (RelativeLayout.LayoutParams) mapContainer.getLayoutParams();
        mapParams.addRule(RelativeLayout.BELOW, above);
        mapParams.addRule(RelativeLayout.ABOVE, below);
        // the top margin is always -30dp regardless of the top argument
        mapParams.setMargins(0, MapHelper.dpFromPx(this, -30), 0, MapHelper.dpFromPx(this, bottom));
        RelativeLayout.LayoutParams zoomOutParams = (RelativeLayout.LayoutParams) zoomOutButton.getLayoutParams();
        zoomOutParams.setMargins(0, 0, 0, MapHelper.dpFromPx(this, zoom));
    }

    /**
     * Marker visibility changes only when both markers exist, but mapReady follows the argument
     * either way.
     */
    public void setLocationEnabled(boolean enabled) {
        if (desMarker != null && srcMarker != null) {
            desMarker.setVisible(enabled);
            srcMarker.setVisible(enabled);
        }
        mapReady = enabled;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7861:
                case 7862:
                    removeMarker(requestCode == 7861);
                    setPoint((LatLng) data.getParcelableExtra("map_new_loc"), requestCode == 7861);
                    fitRouteBounds();
                    break;
                // A saved route replaces both points and markers and goes straight to navigation.
                // An unknown id shows an alert and leaves the screen unchanged.
                case 20: {
                    Bundle extras = data.getExtras();
                    if (extras.containsKey("load_direction")) {
                        long direction_id = (extras.getLong("load_direction"));
                        Route direction = DirectionDao.findDirection(getApplicationContext(), direction_id);
                        if (direction == null) {
                            UiHelper.showDialog(this, getString(R.string.saved_route_error), getString(R.string.unable_to_open_route));
                            return;
                        }
                        srcPoint = direction.origin;
                        desPoint = direction.destination;
                        srcMarker.remove();
                        desMarker.remove();
                        placeMarker(CreationType.SRC_ICON_TYPE, srcPoint);
                        placeMarker(CreationType.DES_ICON_TYPE, desPoint);
                        selectedRoute = direction;
                        startNavigation();
                    }
                    break;
                }
                case 1723: {
                    finish();
                    break;
                }
            }
        }
    }

    public static void showLocationDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.gs_turn_on);
        builder.setMessage(R.string.require_location_access);
        builder.setPositiveButton(R.string.settings, new OpenLocationSettingsListener(activity));
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen(drawerView)) {
            drawer.closeDrawer(drawerView);
        } else {
            try {
                if (hiddenPanels) {
                    hiddenPanels = false;
                    applyState(state);
                } else {
                    switch (state) {
                        case SELECTION:
                            super.onBackPressed();
                            break;
                        case LOADING_DRIVEING:
                            if (hasDestinationExtra) {
                                setResult(Activity.RESULT_CANCELED);
                                finish();
                            } else {
                                applyState(state.SELECTION);
                                clearRoutes();
                                fitRouteBounds();
                            }
                            break;
                        case LOADING_WALKING:
                            if (hasDestinationExtra) {
                                setResult(Activity.RESULT_CANCELED);
                                finish();
                            } else {
                                applyState(state.SELECTION);
                                clearRoutes();
                                fitRouteBounds();
                            }
                            break;
                        case SHOWING_DRIVING:
                            if (hasDestinationExtra) {
                                setResult(Activity.RESULT_CANCELED);
                                finish();
                            } else {
                                applyState(state.SELECTION);
                                clearRoutes();
                                fitRouteBounds();
                            }
                            break;
                        case SHOWING_WALKING:
                            if (hasDestinationExtra) {
                                setResult(Activity.RESULT_CANCELED);
                                finish();
                            } else {
                                applyState(state.SELECTION);
                                clearRoutes();
                                fitRouteBounds();
                            }
                            break;
                        // Leaving navigation loading removes only the selected route's polyline
                        // and waypoint markers, then resets the pager.
                        case LOADING_NAVIGATION:
                            if (hasDestinationExtra) {
                                setResult(Activity.RESULT_CANCELED);
                                finish();
                            } else {
                                applyState(state.SELECTION);
                                resetAdapters();
                                if (findPolylineFor(selectedRoute) != null) findPolylineFor(selectedRoute).remove();
                                for (MapMarker marker : selectedRoute.waypoints) {
                                    marker.remove();
                                }
                                selectedRoute = null;
                                fitRouteBounds();
                            }
                            break;
                    }
                }
            } catch (Exception ex) {
                super.onBackPressed();
            }
        }
    }

    /**
     * The waypoints are reset too, so the next request carries none. Lines and markers of both
     * modes are removed before the lists are replaced.
     */
    private void clearRoutes() {
        waypoints = new ArrayList<LatLng>();
        for (Route dir : drivingRoutes) {
            if (findPolylineFor(dir) != null) findPolylineFor(dir).remove();
            for (MapMarker marker : dir.waypoints) {
                marker.remove();
            }
        }
        for (Route dir : walkingRoutes) {
            if (findPolylineFor(dir) != null) findPolylineFor(dir).remove();
            for (MapMarker marker : dir.waypoints) {
                marker.remove();
            }
        }
        resetAdapters();
        selectedRoute = null;
    }


    public final void removeAutoHide(int amount) {
        if (autoHideRunnable != null) mainHandler.removeCallbacks(autoHideRunnable);
    }

    /**
     * Removes cancelHideRunnable and posts autoHideRunnable; the delay is fixed at 5000 ms.
     */
    public final void scheduleAutoHide(int amount) {
        if (cancelHideRunnable != null)
            mainHandler.removeCallbacks(cancelHideRunnable);
        mainHandler.postDelayed(autoHideRunnable, 5000L);
    }

    /**
     * The title is overwritten before insert, and saved is set only after insertDirection returns.
     * The return value is the storage id.
     */
    public static long saveDirection(Context context, Route info) {
        // A user name is added only when one is stored.
        String userName = UiHelper.getUserName(context);
        info.summary = context.getString(R.string.route_from) + (userName != null ? " " + userName : "");
        long ret = DirectionDao.insertDirection(context, info);
        info.saved = true;
        return ret;
    }

    @Override
    protected void onPause() {
        // The order matters: first record the value in use here, then put back the one from before
        // the screen opened.
        gpsEnabledOnPause = UiHelper.isOptionEnabled(getApplicationContext());
        UiHelper.setOptionEnabled(getApplicationContext(), gpsEnabledOnCreate);
        super.onPause();
    }

    // Accessors used by the listener, runnable and task classes.

    public static boolean passThrough(DirectionActivity activity, boolean gpsEnabled) {
        return gpsEnabled;
    }

    public static void placeMarker(DirectionActivity activity, CreationType type, Place pt) {
        activity.placeMarker(type, pt);
    }

    public static void setState(DirectionActivity activity, DirectionState state) {
        activity.applyState(state);
    }

    /**
     * The flag argument is not read. true moves the source point, and the Alt variants behave the
     * same.
     */
    public static void selectSrcPoint(DirectionActivity activity, LatLng pt, boolean on) {
        activity.moveCameraTo(pt, true);
    }

    public static GoogleMapHandle getMapA(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static void registerPolyline(DirectionActivity activity, Route dir, PolylineHandle polyline) {
        dir.copyright = polyline.getId();
        activity.routePolylines.put(dir.copyright, polyline);
    }

    public static void searchSrcAddress(DirectionActivity activity) {
        // Resolves the current source into srcText, using srcProgress while it runs.
        new OriginSelectCallback(activity, activity.srcText, activity.srcProgress).execute(activity.srcPoint);
    }

    public static void postCameraUpdate(DirectionActivity activity, RoutePagerAdapter update, int delay) {
        // The post delay is fixed at 200 ms; the delay argument goes to the runnable.
        new Handler().postDelayed(new DrawRoutePolylinesRunnable(activity, update, delay), 200L);
    }

    public static void selectSrcPointAlt(DirectionActivity activity, LatLng pt, boolean on) {
        activity.moveCameraTo(pt, true);
    }

    public static void selectSrcPointAlt2(DirectionActivity activity, LatLng pt, boolean on) {
        activity.moveCameraTo(pt, true);
    }

    public static GoogleMapHandle getMapB(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapC(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static PolylineHandle findPolyline(DirectionActivity activity, Route dir) {
        return activity.findPolylineFor(dir);
    }

    public static void searchDesAddress(DirectionActivity activity) {
        new DestinationSelectCallback(activity, activity.desText, activity.desProgress).execute(activity.desPoint);
    }

    public static void selectDesPoint(DirectionActivity activity, LatLng pt, boolean on) {
        // false moves the destination point; the flag argument is not read.
        activity.moveCameraTo(pt, false);
    }

    public static GoogleMapHandle getMapD(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapE(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static Place getSrcPoint(DirectionActivity activity) {
        return activity.srcPoint;
    }

    public static void triggerRouting(DirectionActivity activity) {
        activity.startRouting();
    }

    public static GoogleMapHandle getMapF(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static Place getDesPoint(DirectionActivity activity) {
        return activity.desPoint;
    }

    public static GoogleMapHandle getMapG(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapH(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapI(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapJ(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapK(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapL(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapM(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapN(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapO(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapP(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapQ(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapR(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static ArrayList getDrivingFragments(DirectionActivity activity) {
        return activity.drivingFragments;
    }

    public static int getRouteFlag(DirectionActivity activity) {
        return activity.routeFlag;
    }

    public static boolean isRouteOption(DirectionActivity activity) {
        return activity.routeOption;
    }

    public static ArrayList getWalkingFragments(DirectionActivity activity) {
        return activity.walkingFragments;
    }

    /**
     * The setters return their argument, so callers can assign and use the value in one
     * expression.
     */
    public static Place setSrcPoint(DirectionActivity activity, Place point) {
        activity.srcPoint = point;
        return point;
    }

    public static GoogleMapHandle getMapS(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapT(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapU(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapW(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapV(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static Runnable getSrcMarkerRunnable(DirectionActivity activity) {
        return activity.srcMarkerRunnable;
    }

    public static Handler getSrcHandler(DirectionActivity activity) {
        return activity.srcHandler;
    }

    public static String setServerKey(DirectionActivity activity, String key) {
        activity.serverKey = key;
        return key;
    }

    public static GoogleMapHandle getMapA2(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static Place setDesPoint(DirectionActivity activity, Place point) {
        activity.desPoint = point;
        return point;
    }

    public static GoogleMapHandle getMapAa(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static Runnable getDesMarkerRunnable(DirectionActivity activity) {
        return activity.desMarkerRunnable;
    }

    public static Handler getDesHandler(DirectionActivity activity) {
        return activity.desHandler;
    }

    public static String getRouteMode(DirectionActivity activity) {
        return activity.routeMode;
    }

    public static ArrayList getDrivingRoutes(DirectionActivity activity) {
        return activity.drivingRoutes;
    }

    public static String setWebKey(DirectionActivity activity, String key) {
        activity.webKey = key;
        return key;
    }

    public static ArrayList setWalkingRoutes(DirectionActivity activity, ArrayList routes) {
        activity.walkingRoutes = routes;
        return routes;
    }

    public static GoogleMapHandle getMapB2(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static ArrayList getWalkingRoutes(DirectionActivity activity) {
        return activity.walkingRoutes;
    }

    public static ImageButton getWalkingButton(DirectionActivity activity) {
        return activity.walkingButton;
    }

    public static ImageButton getDrivingButton(DirectionActivity activity) {
        return activity.drivingButton;
    }

    public static GoogleMapHandle getMapC2(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static ArrayList setDrivingRoutes(DirectionActivity activity, ArrayList routes) {
        activity.drivingRoutes = routes;
        return routes;
    }

    public static String getServerKey(DirectionActivity activity) {
        return activity.serverKey;
    }

    public static GoogleMapHandle getMapX(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapY(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static GoogleMapHandle getMapZ(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static WebView getWebView(DirectionActivity activity) {
        return activity.routeWebView;
    }

    public static boolean setWebReady(DirectionActivity activity, boolean ready) {
        activity.webReady = ready;
        return ready;
    }

    public static void runOnUiTask(DirectionActivity activity) {
        activity.runOnUiThreadTask();
    }

    public static boolean checkNetworkFor(DirectionActivity activity) {
        return activity.checkNetwork();
    }

    public static Runnable getIdleRunnable(DirectionActivity activity) {
        return activity.idleRunnable;
    }

    public static Handler getIdleHandler(DirectionActivity activity) {
        return activity.idleHandler;
    }

    public static View getBoundsView(DirectionActivity activity) {
        return activity.bottomView;
    }

    public static DirectionState getState(DirectionActivity activity) {
        return activity.state;
    }

    public static RelativeLayout getDrawerView(DirectionActivity activity) {
        return activity.drawerView;
    }

    public static DrawerLayout getDrawer(DirectionActivity activity) {
        return activity.drawer;
    }

    public static GoogleMapHandle getMapAj(DirectionActivity activity) {
        return activity.mapHandle;
    }

    public static TextView getSrcText(DirectionActivity activity) {
        return activity.srcText;
    }

    public static TextView getDesText(DirectionActivity activity) {
        return activity.desText;
    }

    public static void startNavigationFor(DirectionActivity activity) {
        activity.startNavigation();
    }

    public static Route getSelectedRoute(DirectionActivity activity) {
        return activity.selectedRoute;
    }

    public static Route selectDesPointSetter(DirectionActivity activity, Route info) {
        activity.selectedRoute = info;
        return info;
    }

    public static GoogleMapHandle getDesClickMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getDesMarkerMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getDragMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getDragTargetMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getDragZoomMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getEndFocusMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getEndSearchPaddingMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getEndSearchTargetMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getEndSearchZoomMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getMarkerMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getPlaceMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getPolylineMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getSrcClickMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getSrcMarkerMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getStartFocusMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getStartSearchPaddingMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getStartSearchTargetMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getStartSearchZoomMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getZoomInBearingMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getZoomInLevelMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getZoomInMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getZoomInTargetMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getZoomInTiltMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getZoomOutBearingMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getZoomOutLevelMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getZoomOutMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getZoomOutTargetMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getZoomOutTiltMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getZoomStepLevelMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getZoomStepMap(DirectionActivity a) {
        return a.mapHandle;
    }

    public static GoogleMapHandle getZoomStepTargetMap(DirectionActivity a) {
        return a.mapHandle;
    }
}
