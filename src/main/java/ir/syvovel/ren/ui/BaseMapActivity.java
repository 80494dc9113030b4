/*
 * Serves as the shared base for the app's map screens: it waits for the Google map, sets it up,
 * and keeps place markers, clustered shared points, tile layers and route or metro overlays in
 * step with the user's saved preferences. onCreate starts the timers and background work, initMap
 * asks for the map, and onMapReady applies the style, tile layer and event delegates and builds
 * the cluster manager before loading markers. The placeMarkers list is read and written from
 * background builders and the UI thread; access synchronizes on the list itself and retries after
 * a short pause when a concurrent change still breaks through. Tile overlay state and several
 * option caches are static fields, so they are shared by every screen that extends this class.
 * Subclasses supply the fragment and wrapper ids and decide what marker clicks, long presses and
 * state changes do.
 */
package ir.syvovel.ren.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.TileOverlayOptions;

import ir.syvovel.ren.R;
import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.infra.MapWrapperLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;

import unnamed.CameraUpdateHandle;
import unnamed.GoogleMapHandle;
import unnamed.CameraChangeListener;
import unnamed.MapReadyListener;
import unnamed.MapHolder;
import unnamed.UiSettingsHandle;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.maps.android.ui.IconGenerator;
import unnamed.MapMarker;
import unnamed.LayerToggle;
import unnamed.PolylineHandle;
import unnamed.TileOverlayHandle;
import unnamed.MarkerClickDelegate;
import unnamed.CameraChangeDelegate;
import unnamed.MapSetupDelegate;
import unnamed.MapClickDelegate;
import unnamed.MapLongClickDelegate;
import unnamed.ClusterManager;
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import unnamed.MarkerInfoWindow;
import unnamed.GhararRepository;
import unnamed.PointCatDao;
import unnamed.DefaultLocation;
import unnamed.GhararFactory;
import unnamed.RunnableTask;
import unnamed.MapHelper;
import unnamed.OfflineTileProvider;
import unnamed.AvvalTileProvider;
import unnamed.KeyedUrlTileProvider;
import unnamed.OpenStreetMapTileProvider;
import unnamed.MapFileTileProvider;
import unnamed.WazeTileProvider;
import unnamed.ZipTileProvider;
import unnamed.SharedPoint;
import unnamed.IconType;
import unnamed.IconIndex;
import unnamed.JsonRecord;
import unnamed.PlaceRecord;
import unnamed.Category;
import unnamed.CategoryType;
import unnamed.Preferences;
import unnamed.MapRefreshTask;
import unnamed.MapTouchListener;
import unnamed.MapInfoWindowAdapter;
import unnamed.MapMarkerAdapter;
import unnamed.LoadMarkersTask;
import unnamed.ModeZeroRunnable;
import unnamed.ModeOneRunnable;
import unnamed.RefreshRunnable2;
import unnamed.MarkerSelectionListener;
import unnamed.ShowFilterDialogListener;
import unnamed.RefreshTimerTask;
import unnamed.ShowChoiceDialogListener;
import unnamed.LocationToggleListener;
import unnamed.TrafficToggleListener;
import unnamed.MapToggleListener;
import unnamed.OverlayToggleListener;
import unnamed.MapNightModeListener;
import unnamed.ShowPanelClickListener;
import unnamed.PanelToggleListener;
import unnamed.PanelClickListener;
import unnamed.ToggleClickListener;
import unnamed.MapMarkerListener;
import unnamed.ToggleClickListener2;
import unnamed.ToggleClickListener3;
import unnamed.ToggleClickListener4;
import unnamed.ToggleClickListener5;
import unnamed.ToggleClickListener6;
import unnamed.MarkerUpdateTask;
import unnamed.MapMoveHandler;
import unnamed.MapRefreshRunnable;
import unnamed.MarkerHideRunnable;
import unnamed.MarkerSortTask;
import unnamed.MapCallbackCanceler;
import unnamed.ExpiredMarkerRemover;
import unnamed.FilterCheckListener;
import unnamed.RouteLayerLoader;
import unnamed.MetroLoadTask;
import unnamed.CameraBoundsAnimator;
import unnamed.MapZoomInClickListener;
import unnamed.MapZoomInTouchListener;
import unnamed.MapZoomOutClickListener;
import unnamed.MapZoomOutTouchListener;
import unnamed.ZoomInRepeatTask;
import unnamed.MapSetupListener2;
import unnamed.ZoomOutRepeatTask;
import unnamed.MapClickListener3;
import unnamed.MapLongClickListener2;
import unnamed.MapStyleTipRunnable;
import unnamed.MarkerClickHandler;
import unnamed.PlaceClusterRenderer;
import unnamed.PlaceListAdapter2;
import unnamed.ArcMenuDialog;
import unnamed.MarkerDialogListener;
import unnamed.UiHelper;
import android.support.v4.util.Pair;

/**
 * Listens to sensors to keep a compass azimuth, receives the map-ready callback to set the map up,
 * and takes the marker-dialog callbacks so saved points join the cluster manager and marker
 * changes trigger a reload.
 */
public abstract class BaseMapActivity extends LocationListenerActivity implements SensorEventListener, MapReadyListener, MarkerDialogListener {
    /**
     * Clusters the shared points; onMarkerSaved adds to its algorithm under the write lock, and
     * setClusterEnabled empties it when markers are hidden.
     */
    public ClusterManager<SharedPoint> clusterManager;
    /**
     * Each place record paired with the marker drawn for it. Every reader and writer here
     * synchronizes on this list itself; copyPlaceMarkers hands out a clone so builders can scan it
     * without holding the lock.
     */
    public ArrayList<Pair<PlaceRecord, MapMarker>> placeMarkers = new ArrayList<>();
    /**
     * Text label markers for the shared points the cluster renderer currently holds, keyed by
     * point. refreshGharMarkers swaps in a new map on each pass, keeping markers for points still
     * rendered and removing the rest.
     */
    public HashMap<SharedPoint, MapMarker> gharMarkers = new HashMap<>();
    /**
     * Set in onMapReady and null before it; methods that need the map return early on null so they
     * do nothing until it arrives.
     */
    public GoogleMapHandle mapHandle;
    private PlaceClusterRenderer placeClusterRenderer;
    /**
     * Draws the text labels for shared-point markers on the semi-transparent white background that
     * onCreate gives it.
     */
    private IconGenerator markerIconFactory;
    private MarkerInfoWindow markerInfoWindow;
    public List<MapMarker> markers;
    /**
     * Static caches of map options; as statics they live as long as the process and are shared by
     * every subclass instance, reached through the static getters and setters further down.
     */
    private static ArrayList<PolylineOptions> polylines;
    public List<PolylineHandle> polylineHandles;
    private static ArrayList<MarkerOptions> markerOptionsCache;
    private static ArrayList<MarkerOptions> markerOptionsExtra;
    private static List<Category> categoryCache;
    private static PolygonOptions polygonOne;
    private static PolygonOptions polygonTwo;
    private static PolygonOptions polygonThree;
    /**
     * The overlay and options of the current tile layer. Because they are static, setMapLayer in
     * any screen removes the overlay that was last added by any screen before adding its own.
     */
    static TileOverlayHandle tileOverlay;
    static TileOverlayOptions tileOptions;
    /**
     * Built by prepareRefresh and null until then; refreshMarkers posts them, clearPendingTasks
     * and onDestroy remove them, and refreshMarkers and refreshPlaceMarkers check moveRunnable for
     * null before use.
     */
    public Runnable moveRunnable;
    public Runnable refreshRunnable;
    private Runnable boundsAnimator;
    private Handler handler;
    /**
     * Posted one minute after each startBackgroundTasks call and removed in onPause, so it fires
     * only while the screen stays in front that long.
     */
    private Runnable mapRefreshTask = new MapRefreshTask(this);
    protected static int minTilt;
    protected static int maxTilt = 90;
    private boolean loadRoutes;
    private boolean animateCamera;
    private LayerToggle layerToggle2;
    private LayerToggle layerToggle1;
    /**
     * Camera target, zoom and flags saved by initMap and read in onMapReady, since the map arrives
     * asynchronously after initMap returns.
     */
    private float initialZoom;
    private LatLng initialLatLng;
    private boolean loadMetro;
    private Timer refreshTimer;
    /**
     * Repeat tasks for the zoom buttons, each built with this activity as its owner.
     */
    public RunnableTask zoomInTask = new ZoomInRepeatTask(this);
    public RunnableTask zoomOutTask = new ZoomOutRepeatTask(this);
    /**
     * Padding last applied through setMapPadding; getMapCenter puts these values back after
     * reading the unpadded centre.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private Button choiceButton;
    private TextView modeLabel;
    private CheckBox satelliteCheck;
    private CheckBox dayNightCheck;
    private CheckBox trafficCheck;
    private CheckBox transitCheck;
    private CheckBox businessCheck;
    private CheckBox transportCheck;
    private Button filterButton;
    private TextView mapTypeLabel;
    private LinearLayout iconContainer;
    private ArrayList<ImageCheckBox> iconBoxes;
    private ImageView businessArrow;
    private Button businessToggle;
    private Button transportToggle;
    private ImageView transportArrow;
    private ListView businessList;
    private LayerToggle layerToggle3;
    private MapWrapperLayout mapWrapper;
    /**
     * Compass heading in degrees, updated at most about once a second by onSensorChanged.
     */
    private float azimuth;
    /**
     * Latest accelerometer and magnetometer readings; both must be non-null before a rotation
     * matrix is computed.
     */
    private float[] accelValues;
    private float[] magValues;
    /**
     * Time of the last successful orientation update, used to limit onSensorChanged to one update
     * per second.
     */
    private long lastSensorTime = 0;
    Sensor accelerometer;
    Sensor magnetometer;
    /**
     * Stays null unless a subclass assigns it together with the two sensors; onResume, onPause and
     * onDestroy skip all sensor work while it is null.
     */
    SensorManager sensorManager = null;
    /**
     * Traffic categories loaded on first request and kept for the life of this activity.
     */
    private List<Category> trafficCategories;
    /**
     * 1 after the day style was applied and 2 after the night style, as set by applyMapStyle;
     * starts at 2 before any style is applied.
     */
    int mapStyle = 2;


    /*
    * start base map
    * */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without Google Play services nothing else is set up, so handler, timer and icon factory
        // stay null; onPause and onDestroy check handler for that reason.
        if (!MapHelper.isGooglePlayAvailable(this)) return;

        handler = new Handler();
        markerIconFactory = new IconGenerator(this);
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        // White with alpha 0xAA, about two-thirds opaque, behind each label that
        // refreshGharMarkers draws.
        backgroundDrawable.setColor(0xAAffffff);
        markerIconFactory.setBackground(backgroundDrawable);

        MapHelper.keepScreenOn(this);

        refreshTimer = new Timer();
        // First run after 10 seconds, then every 5 minutes (300000 ms) on the timer's own thread
        // until onDestroy cancels it.
        refreshTimer.schedule(new RefreshTimerTask(this), 10 * 1000, 5 * 60 * 1000);
        startBackgroundTasks();
    }

    /**
     * Starts a one-off thread for the expired-marker sweep and posts mapRefreshTask for one minute
     * later. onResume calls this again, so onPause removes the pending post first to keep resumes
     * from stacking several of them.
     */
    public final void startBackgroundTasks() {
        new Thread((new ExpiredMarkerRemover(this))).start();
        if (handler != null && mapRefreshTask != null) handler.postDelayed(mapRefreshTask, 60 * 1000);
    }

    /**
     * Saves the arguments for onMapReady and requests the map. It must run on the main thread,
     * which the Preconditions check enforces, and getMenuId must name a SupportMapFragment already
     * in the layout, otherwise the cast or the field access fails.
     */
    protected final void initMap(LatLng location, float zoom, boolean doLoadMetro, boolean doLoadRoutes,
                                 boolean animate) {
        initialLatLng = location;
        initialZoom = zoom;
        loadMetro = doLoadMetro;
        loadRoutes = doLoadRoutes;
        animateCamera = animate;
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(getMenuId());
        Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
        MapHolder mapHolder = mapFragment.a;
        // A delegate means the map view already exists and can serve getMapAsync right away.
        if (mapHolder.delegate != null) {
            mapHolder.delegate.getMapAsync(this);
            return;
        }
        // map not created yet: deliver once it is
        mapHolder.pendingCallbacks.add(this);
    }

    /**
     * Id of the map fragment in the subclass layout; initMap looks the fragment up by it and
     * getMapContainerId returns it.
     */
    public abstract int getMenuId();

    /**
     * Both fields point to the same map object, so code that reads either name sees it.
     */
    @Override
    public void onMapReady(GoogleMapHandle googleMap) {
        this.mapHandle = this.map = googleMap;
        // Places the camera at initMap's saved target and zoom with bearing and tilt 0;
        // animateCamera chooses an animated move or an instant jump, and the final 0 leaves
        // padding alone.
        MapActivity.moveCamera(this, mapHandle, initialLatLng, animateCamera, initialZoom, 0.0F, 0.0F, 0);
        UiSettingsHandle uiSettings = mapHandle.getUiSettings();
        // Each UI setting goes through the remote delegate; a RemoteException is rethrown
        // unchecked as RuntimeRemoteException, the same wrapping used for every delegate call in
        // this class.
        try {
            uiSettings.delegate.setZoomControlsEnabled(false);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        UiSettingsHandle uiSettings2 = mapHandle.getUiSettings();
        try {
            uiSettings2.delegate.setCompassEnabled(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        mapHandle.getUiSettings().setRotateGesturesEnabled(true);
        UiSettingsHandle uiSettings3 = mapHandle.getUiSettings();
        try {
            uiSettings3.delegate.setMapToolbarEnabled(false);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // Traffic, style and tile layer follow the saved preferences, so the map opens as the user
        // left it.
        mapHandle.setTrafficEnabled(UiHelper.isOnlineTrafficVisible(this));
        applyMapStyle();
        setMapLayer(UiHelper.getMapMode(this),
                UiHelper.getMapTileType(this));

        // Route and metro layers load on their own threads, each given this activity and the map
        // before start.
        if (loadRoutes) {
            RouteLayerLoader layerLoadTask = new RouteLayerLoader(this);
            GoogleMapHandle finalGoogleMap1 = mapHandle;
            layerLoadTask.activity = this;
            layerLoadTask.mapHandle = finalGoogleMap1;
            layerLoadTask.start();
        }
        if (loadMetro) {
            MetroLoadTask layerLoadTask2 = new MetroLoadTask(this);
            GoogleMapHandle finalGoogleMap2 = mapHandle;
            layerLoadTask2.activity = this;
            layerLoadTask2.mapHandle = finalGoogleMap2;
            layerLoadTask2.start();
        }

        // Handlers are registered through the map delegate, so each registration can fail remotely
        // and is wrapped like the UI settings above.
        MapMarkerListener mapMarkerListener = new MapMarkerListener(this);
        try {
            mapHandle.delegate.setMarkerClickDelegate(new MarkerClickDelegate(mapMarkerListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        MapCallbackCanceler mapCallbackCanceler = new MapCallbackCanceler(this);
        try {
            mapHandle.delegate.setCameraChangeDelegate(new CameraChangeDelegate(mapCallbackCanceler));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        MapSetupListener2 mapSetupListener = new MapSetupListener2(this);
        try {
            mapHandle.delegate.setMapSetupDelegate(new MapSetupDelegate(mapSetupListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        MapClickListener3 mapClickListener = new MapClickListener3(this);
        try {
            mapHandle.delegate.setMapLongClickDelegate(new MapLongClickDelegate(mapClickListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        MapLongClickListener2 mapLongClickListener = new MapLongClickListener2(this);
        try {
            mapHandle.delegate.setMapClickDelegate(new MapClickDelegate(mapLongClickListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // With location permission already held the my-location layer is enabled here; otherwise
        // onPermissionGranted enables it when it runs.
        if (hasLocationPermission()) onPermissionGranted();
        mapHandle.setMarkerClickHandler(new MarkerClickHandler(this));

        // getWrapperId returns -1 by default, and findViewById with -1 (View.NO_ID) finds nothing,
        // so screens that do not override it get the plain MapInfoWindowAdapter.
        mapWrapper = (MapWrapperLayout) findViewById(getWrapperId());
        if (mapWrapper != null) {
            mapWrapper.setOnTouchListener(new MapTouchListener(this));
            mapWrapper.map = mapHandle;
            mapWrapper.infoWindowOffsetY = MapHelper.dpToPx55(this, 55.0F);
            markerInfoWindow = new MarkerInfoWindow(this, mapWrapper, this);
            mapHandle.setInfoWindowAdapter(markerInfoWindow);
        } else
            mapHandle.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
        // cluster manager for places
        clusterManager = new MapMarkerAdapter(this, this, mapHandle);
        // The renderer is also kept in a field because refreshGharMarkers reads its items and
        // getClusterRenderer hands it out.
        placeClusterRenderer = new PlaceClusterRenderer(this);
        clusterManager.setRenderer(placeClusterRenderer);
        // Registering the cluster manager as the camera listener sends every camera change
        // straight to it.
        mapHandle.setCameraChangeListener((CameraChangeListener) clusterManager);
        // The marker load starts only after the cluster manager and its renderer exist.
        loadMarkers();

        initExtras();
        // The style tip shows after 3 seconds only on map and navigation screens, only while it
        // has been shown fewer than 2 times, only in automatic style mode 3, and only in daytime.
        if (UiHelper.getStyleTipCount(getApplicationContext()) < 2 &&
                (this instanceof MapActivity || this instanceof NavigationActivity)
                && UiHelper.getMapStyleMode(getApplicationContext()) == 3 && !isNightTime())
            handler.postDelayed(new MapStyleTipRunnable(this), 3 * 1000);
    }

    /**
     * Chooses the map style from the saved mode: 1 always day, 2 always night, 3 day or night by
     * isNightTime. Any other mode leaves both the style and mapStyle unchanged, and nothing
     * happens before the map is ready.
     */
    public void applyMapStyle() {
        if (mapHandle != null) {
            final int o = UiHelper.getMapStyleMode(getApplicationContext());
            switch (o) {
                case 3:
                    if (isNightTime()) {
                        mapHandle.setMapStyle(MapStyleOptions.loadRawResourceStyle(getApplicationContext(), R.raw.night_mode));
                        mapStyle = 2;
                    } else {
                        mapHandle.setMapStyle(
                                MapStyleOptions.loadRawResourceStyle(getApplicationContext(), R.raw.day_mode));
                        mapStyle = 1;
                    }
                    break;
                case 1:
                    mapHandle.setMapStyle(MapStyleOptions.loadRawResourceStyle(getApplicationContext(), R.raw.day_mode));
                    mapStyle = 1;
                    break;
                case 2:
                    mapHandle.setMapStyle(MapStyleOptions.loadRawResourceStyle(getApplicationContext(), R.raw.night_mode));
                    mapStyle = 2;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns true unless the current time lies strictly between today's official sunrise and
     * sunset at the current location. It also returns true when either time can't be computed,
     * which can happen near the poles. applyMapStyle uses the result to pick night_mode in mode 3.
     */
    private boolean isNightTime() {
        double lat = this.getCurrentLatLng().latitude;
        double lon = this.getCurrentLatLng().longitude;

        com.luckycatlabs.sunrisesunset.dto.Location location = new com.luckycatlabs.sunrisesunset.dto.Location(lat, lon);

        // Sunrise and sunset are computed for today's date in the device's default time zone.
        SunriseSunsetCalculator sunTimesCalculator = new SunriseSunsetCalculator(location, TimeZone.getDefault());

        Calendar sunrise = sunTimesCalculator.getOfficialSunriseCalendarForDate(Calendar.getInstance());
        Calendar sunset = sunTimesCalculator.getOfficialSunsetCalendarForDate(Calendar.getInstance());

        if (null == sunset || null == sunrise)
            return true;
        // Example: with sunrise 06:10 and sunset 17:40, 12:00 gives false (day); 19:00, or exactly
        // 06:10, gives true.
        return !(System.currentTimeMillis() >
                sunrise.getTime().getTime() && (
                System.currentTimeMillis() <
                        sunset.getTime().getTime()));
    }

    /**
     * Builds the intent for SearchActivity. voice_mode is added only when true, point_cat only for
     * a non-negative type and query only when non-empty. The camera target and zoom go along so
     * the search starts where the map is, or at DefaultLocation and zoom 15 before the map is
     * ready.
     */
    public final Intent buildSearchIntent(boolean voiceMode, long pointType, String query, int selectMode, String source) {
        Intent searchActivity = new Intent(this, SearchActivity.class);
        if (voiceMode)
            searchActivity.putExtra("voice_mode", voiceMode);
        if (pointType >= 0)
            searchActivity.putExtra("point_cat", pointType);
        if (query != null && query.length() > 0)
            searchActivity.putExtra("query", query);
        searchActivity.putExtra("select_mode", selectMode);
        if (mapHandle != null) {
            searchActivity.putExtra("map_new_loc", mapHandle.getCameraPosition().target);
            searchActivity.putExtra("map_new_zoom", mapHandle.getCameraPosition().zoom);
        } else {
            searchActivity.putExtra("map_new_loc", DefaultLocation.location);
            searchActivity.putExtra("map_new_zoom", 15f);
        }
        searchActivity.putExtra("refrence_method", source);
        return searchActivity;
    }

    /**
     * Opens the recent-locations list only when checkWebView returns true. Work and home each set
     * their own select flag, any other icon type opens the list without one, and the camera is
     * passed only once the map exists.
     */
    public final void openRecentLocations(IconType specialLocation) {
        if (checkWebView()) {
            Intent i = new Intent(this, ActivityRecentLocationsList.class);
            switch (specialLocation) {
                case SPECIAL_LOCATION_WORK:
                    i.putExtra("select_work_mode", true);
                    break;
                case SPECIAL_LOCATION_HOME:
                    i.putExtra("select_home_mode", true);
                    break;
                default:
                    break;
            }
            if (mapHandle != null) {
                i.putExtra("map_loc", mapHandle.getCameraPosition().target);
                i.putExtra("map_zoom", mapHandle.getCameraPosition().zoom);
            }
            startActivity(i);
        }
    }

    /**
     * Reached through addMarkerView; each screen decides what a promoted place does when chosen.
     */
    protected abstract void onPromotedPointClicked(Pair<PlaceRecord, MapMarker> pair);

    /**
     * Runs LoadMarkersTask on the shared thread pool instead of the default serial executor, so it
     * does not wait behind other AsyncTasks.
     */
    public final void loadMarkers() {
        new LoadMarkersTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"m"});
    }

    public abstract View getMapView();

    /**
     * Static accessor that lets code outside this class post to the activity's handler; it is null
     * when Play services were missing in onCreate.
     */
    public static Handler getHandler(BaseMapActivity baseMapActivity) {
        return baseMapActivity.handler;
    }

    /**
     * With markers hidden the cluster manager is emptied and reclustered so existing clusters
     * disappear at once; with markers shown the whole set is loaded again.
     */
    private void setClusterEnabled(boolean clusteredViews) {
        // markers hidden: clear the cluster items
        if (!clusteredViews) {
            clusterManager.clearItems();
            clusterManager.cluster();
            return;
        }
        loadMarkers();
    }

    /**
     * Shows or hides all route polylines and all extra markers together. It does nothing until
     * polylineHandles is set, and markers must be set whenever polylineHandles is because it is
     * read without a check.
     */
    private void setLayersVisible(boolean showLayers) {
        if (polylineHandles == null) return;
        for (int i = 0; i < polylineHandles.size(); i++) {
            polylineHandles.get(i).setVisible(showLayers);
        }
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).setVisible(showLayers);
        }
    }

    /**
     * Applies the saved marker visibility to the clusters, then posts RefreshRunnable2 two seconds
     * later. Subclasses may override it; onMapReady calls it after loadMarkers.
     */
    protected void initExtras() {
        setClusterEnabled(UiHelper.isMarkerVisible(getApplicationContext()));
        handler.postDelayed(new RefreshRunnable2(this), 2000);
    }

    public abstract void onMarkerInfoRequested(MapMarker mapMarker, JsonRecord placeJson);

    public abstract boolean onMarkerClicked(MapMarker mapMarker, JsonRecord placeJson);

    public abstract void onMapLongPressed(LatLng location);


    /**
     * Adds the saved point under the algorithm's write lock so no clustering pass sees a
     * half-updated set, then reclusters after the lock is released so the point shows.
     */
    @Override
    public void onMarkerSaved(SharedPoint sharedPoint) {
        ClusterManager<SharedPoint> manager = this.clusterManager;
        manager.algorithmLock.writeLock().lock();
        try {
            manager.algorithm.addItem(sharedPoint);
        } finally {
            manager.algorithmLock.writeLock().unlock();
        }
        clusterManager.cluster();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything below needs the map; a resume before onMapReady skips it, and onMapReady
        // applies the same settings itself.
        if (mapHandle == null) return;
        applyMapStyle();
        setLayersVisible(UiHelper.isMetroVisible(getApplicationContext()));
        // Reloads the category cache, since the filter may have changed while another screen was
        // in front.
        getCategories(true);

        // Applies the saved business visibility to the place markers again.
        onNightModeChanged(UiHelper.isBusinessVisible(getApplicationContext()));

        syncControls();
        int mapMode = UiHelper.getMapMode(this);
        int mapTileType = UiHelper.getMapTileType(this);
        // Mode 0 draws layer 1 first and lets ModeZeroRunnable follow 300 ms later; any other mode
        // draws layer 0 first and lets ModeOneRunnable follow, except for tile types 1 and 2,
        // which leave the current layer untouched.
        if (mapMode == 0) {
            setMapLayer(1, mapTileType);
            handler.postDelayed(new ModeZeroRunnable(this, mapTileType), 300);
        } else if (mapTileType != 1 && mapTileType != 2) {
            setMapLayer(0, mapTileType);
            handler.postDelayed(new ModeOneRunnable(this, mapTileType), 300);
        }

        // Posts the delayed refresh again that onPause removed.
        startBackgroundTasks();
        // motion sensors
        if (sensorManager != null) {
            // sensorManager starts as null, so sensors are only registered once a subclass sets
            // it. They are unregistered in onPause and onDestroy.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * A screen whose map never became ready closes itself when a started activity returns to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mapHandle == null) {
            finish();
            return;
        }
    }

    /**
     * Reached through clearClusters; each screen decides what a map state change means for it.
     */
    protected abstract void onMapStateChanged();

    protected abstract void onMapReadyUpdate();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler and refreshTimer are created together in onCreate, so checking handler covers
        // the timer too; any exception during cleanup is dropped so it does not escape onDestroy.
        try {
            if (handler != null) {
                handler.removeCallbacks(moveRunnable);
                handler.removeCallbacks(refreshRunnable);
                refreshTimer.cancel();
            }
            if (sensorManager != null)
                sensorManager.unregisterListener(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the delayed map refresh while paused; startBackgroundTasks posts it again in
        // onResume.
        if (handler != null && mapRefreshTask != null) handler.removeCallbacks(mapRefreshTask);
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    /**
     * Screens with a MapWrapperLayout return its id; -1 means there is none.
     */
    public int getWrapperId() {
        return -1;
    }

    /**
     * Inflates layer_root into map_root and wires the layer panel: a listener goes on each
     * checkbox and on each button beside it, and the business icon row starts hidden. Returns
     * map_root. oddEven false hides the row that holds transportCheck.
     */
    protected final RelativeLayout inflateFilterPanel(int mapRootId, boolean oddEven) {
        final RelativeLayout mapRoot = (RelativeLayout) findViewById(R.id.map_root);
        final View layer = getLayoutInflater().inflate(R.layout.layer_root, mapRoot);


        // The panel controls come from the inflated layer; the business and transport rows below
        // are looked up on the whole activity.
        choiceButton = (Button) layer.findViewById(R.id.filter_choice_button);
        modeLabel = (TextView) layer.findViewById(R.id.map_mode_label);
        filterButton = (Button) layer.findViewById(R.id.filter_button);
        mapTypeLabel = (TextView) layer.findViewById(R.id.map_style_label2);
        dayNightCheck = (CheckBox) layer.findViewById(R.id.day_night);
        satelliteCheck = (CheckBox) layer.findViewById(R.id.traffic);
        transitCheck = (CheckBox) layer.findViewById(R.id.metro);
        trafficCheck = (CheckBox) layer.findViewById(R.id.map_toggle);
        businessCheck = (CheckBox) layer.findViewById(R.id.business);
        transportCheck = (CheckBox) layer.findViewById(R.id.transport);

        iconContainer = (LinearLayout) findViewById(R.id.businessList);
        businessToggle = (Button) findViewById(R.id.businessPoint);
        businessArrow = (ImageView) findViewById(R.id.business_image);
        transportToggle = (Button) findViewById(R.id.transportPoint);
        transportArrow = (ImageView) findViewById(R.id.transport_image);
        businessList = (ListView) findViewById(R.id.transport_list);
        // Runs before any listener is attached, so setting the first checked states here triggers
        // none of them.
        syncControls();

        filterButton.setOnClickListener(new ShowFilterDialogListener(this));

        choiceButton.setOnClickListener(new ShowChoiceDialogListener(this));

        dayNightCheck.setOnCheckedChangeListener(new LocationToggleListener(this));

        satelliteCheck.setOnCheckedChangeListener(new TrafficToggleListener(this));

        trafficCheck.setOnCheckedChangeListener(new MapToggleListener(this));

        transitCheck.setOnCheckedChangeListener(new OverlayToggleListener(this));

        transportCheck.setOnCheckedChangeListener(new MapNightModeListener(this));

        transportToggle.setOnClickListener(new ShowPanelClickListener(this));

        businessCheck.setOnCheckedChangeListener(new PanelToggleListener(this));

        businessToggle.setOnClickListener(new PanelClickListener(this));

        View button = layer.findViewById(R.id.day_night_btn);
        button.setOnClickListener(new ToggleClickListener(this));

        button = layer.findViewById(R.id.satt_btn);
        button.setOnClickListener(new ToggleClickListener2(this));

        button = layer.findViewById(R.id.transit_btn);
        button.setOnClickListener(new ToggleClickListener3(this));

        button = layer.findViewById(R.id.map_toggle_btn);
        button.setOnClickListener(new ToggleClickListener4(this));

        button = layer.findViewById(R.id.business_btn);
        button.setOnClickListener(new ToggleClickListener5(this));

        button = layer.findViewById(R.id.transport_btn);
        button.setOnClickListener(new ToggleClickListener6(this));
        // always hide business panel when inflate layout
        iconContainer.setVisibility(View.GONE);
        if (!oddEven) {// hide the row that holds the transport toggle
            ((View) transportCheck.getParent()).setVisibility(View.GONE);
        }
        return mapRoot;
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    public void onLocationUpdated2() {

    }

    /**
     * Shows places as full-size markers outside filter mode.
     */
    public final void showPlaces(List<PlaceRecord> result) {
        renderPlaces(result, false, false);
    }

    /**
     * Marker options, including any icon downloads for tinyMarker, are built on the calling
     * thread; only MarkerUpdateTask runs on the UI thread. tinyMarker reaches buildPlaceMarkers as
     * its draggable argument.
     */
    public final void renderPlaces(List<PlaceRecord> result, boolean isFilter, boolean tinyMarker) {
        List<Pair<PlaceRecord, MarkerOptions>> pairs = buildPlaceMarkers(result, tinyMarker);
        runOnUiThread(new MarkerUpdateTask(this, pairs, isFilter, tinyMarker, result));
    }


    /**
     * Creates the runnables that refreshMarkers posts; until this runs moveRunnable is null and
     * the moved-camera work is skipped.
     */
    public final void prepareRefresh(boolean trafficLayerToggle) {
        moveRunnable = new MapMoveHandler(this, trafficLayerToggle);
        refreshRunnable = new MapRefreshRunnable(this);
    }

    /**
     * Queries the traffic categories once and returns the same list on later calls.
     */
    public final List<Category> getTrafficCategories(boolean refresh) {
        if (trafficCategories == null) {
            trafficCategories = PointCatDao.queryByTypes
                    (getApplicationContext(), new ArrayList<>(Arrays.asList(CategoryType.TRAFFIC)));
        }
        return trafficCategories;
    }

    /**
     * Turns a radius into a zoom level: the radius is capped at 100, and each 100 lowers the zoom
     * by 3 from 18. Example: 50 gives 16.5, 250 gives 15, and 0 gives 18, which mode 0 caps to
     * 17.9.
     */
    public float getZoomForRadius(double radius) {
        float zoom = (float) (18.0 - Math.min(100.0, radius) / 100.0 * 3.0);
        return UiHelper.getMapMode(getApplicationContext()) == 0 ? Math.min(17.9F, zoom) : zoom;
    }

    /**
     * Opens the arc menu with vibration at the tapped point and logs a long_click event tagged
     * with the screen class name, or other for screens not listed.
     */
    public void onMapTapped(final LatLng location) {
        final ArcMenuDialog arcMenuDialog = createArcMenu(location, true);
        arcMenuDialog.show();
        String paramValue = "other";
        if (this instanceof MapActivity) {
            paramValue = MapActivity.class.getSimpleName();
        } else if (this instanceof NavigationActivity) {
            paramValue = NavigationActivity.class.getSimpleName();
        } else if (this instanceof DirectionActivity) {
            paramValue = DirectionActivity.class.getSimpleName();
        } else if (this instanceof SearchActivity) {
            paramValue = SearchActivity.class.getSimpleName();
        } else if (this instanceof GhararMapActivity) {
            paramValue = GhararMapActivity.class.getSimpleName();
        } else if (this instanceof GhararMineActivity) {
            paramValue = GhararMineActivity.class.getSimpleName();
        }
        UiHelper.logEvent(getApplicationContext(), "long_click",
                "long_click",
                "from_" + paramValue);
    }


    /**
     * Called when the camera settles: posts refreshRunnable after 500 ms, then treats place
     * markers by zoom. Above 14 hidden markers come back and moveRunnable is posted; at 14 or
     * below moveRunnable is cancelled and business, transport and traffic markers are filtered.
     * Route layers follow the metro setting from zoom 12 and are hidden below it.
     */
    public final void refreshMarkers() {
        handler.postDelayed(refreshRunnable, 500);
        boolean t = UiHelper.isBusinessVisible(getApplicationContext());
        if (mapHandle.getCameraPosition().zoom > 14) {
            // The first marker's visibility stands for the whole list; a marker is then shown when
            // business places are visible or when its category exists and is not business.
            if (placeMarkers != null && placeMarkers.size() > 0 && placeMarkers.get(0).second != null && !placeMarkers.get(0).second.isVisible()) {
                for (int i = 0; i < placeMarkers.size(); i++) {
                    Category pointCategory = placeMarkers.get(i).first.getPoint(getApplicationContext());
                    if (t ||
                            (pointCategory != null && !pointCategory.category.equals(CategoryType.BUISSINESS))) {
                        placeMarkers.get(i).second.setVisible(true);
                    }
                }
            }
            if (moveRunnable != null)
                handler.postDelayed(moveRunnable, 500);
        } else {
            if (moveRunnable != null)
                handler.removeCallbacks(moveRunnable);
            // Any exception from filtering is dropped here.
            try {
                filterMarkersByType(getBusinessTransportTypes(), getTrafficTypes());
            } catch (Exception e) {
            }
        }
        if (mapHandle.getCameraPosition().zoom >= 12) {
            setLayersVisible(UiHelper.isMetroVisible(getApplicationContext()));
        } else {
            setLayersVisible(false);
        }
        float zoom = mapHandle.getCameraPosition().zoom;
    }

    /**
     * Categories whose markers filterMarkersByType removes at low zoom; subclasses may override
     * it.
     */
    protected ArrayList<CategoryType> getBusinessTransportTypes() {
        return new ArrayList<>(Arrays.asList(CategoryType.BUISSINESS, CategoryType.TRANSPORT));
    }

    /**
     * Categories whose markers are kept but hidden at low zoom; subclasses may override it.
     */
    protected ArrayList<CategoryType> getTrafficTypes() {
        return new ArrayList<>(Arrays.asList(CategoryType.TRAFFIC));
    }

    /**
     * Rebuilds placeMarkers from the pairs that survive: a pair in a hidden category with enabled
     * false is removed from the map and dropped, one in a disabled category with enabled false is
     * kept but hidden, and a pair with enabled true is always kept. A record with no category gets
     * type null, which neither list holds, so it is kept. A ConcurrentModificationException causes
     * a 100 ms sleep and a full retry.
     */
    private void filterMarkersByType(final ArrayList<CategoryType> hideCategory,
                                     final ArrayList<CategoryType> diableCategory) {
        while (true) {
            try {
                final ArrayList<Pair<PlaceRecord, MapMarker>> recordMapMarkerPair2s = new ArrayList<>();
                // remove markers of hidden categories, keep the rest
                synchronized (placeMarkers) {
                    for (Pair<PlaceRecord, MapMarker> pair : placeMarkers) {
                        Category pointCategory = pair.first.getPoint(getApplicationContext());
                        CategoryType type = pointCategory != null ? pointCategory.category : null;
                        if (hideCategory.contains(type) && !pair.first.enabled) {
                            pair.second.remove();
                        } else {
                            recordMapMarkerPair2s.add(pair);
                            if (diableCategory.contains(type) && !pair.first.enabled)
                                pair.second.setVisible(false);
                        }
                    }
                    placeMarkers.clear();
                    placeMarkers.addAll(recordMapMarkerPair2s);
                }
                // placeMarkers now holds only the surviving pairs.
                return;
            } catch (ConcurrentModificationException e) {
                try {
                    Thread.sleep(100);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the static category cache shared by all screens; true forces a reload from
     * PointCatDao, false reloads only when nothing is cached yet.
     */
    public final List<Category> getCategories(boolean b) {
        if (b || categoryCache == null) {
            categoryCache = PointCatDao.getVisible(this);
        }
        return categoryCache;
    }

    /**
     * Builds marker options for records not yet on the map, matching by titleText against a
     * snapshot of placeMarkers. A match with the same enabled flag as draggable is skipped; a
     * match with another flag has its marker hidden on the UI thread and its entry dropped, then
     * is rebuilt. draggable true uses an icon downloaded from sourceName; otherwise traffic places
     * get a full marker and the rest a tiny one. Each option starts visible or hidden per
     * isPlaceVisible.
     */
    private synchronized List<Pair<PlaceRecord, MarkerOptions>> buildPlaceMarkers(List<PlaceRecord> records,
                                                                                   boolean draggable) {
        // get existing markers
        final List<Pair<PlaceRecord, MapMarker>> localMarkers = copyPlaceMarkers();
        ArrayList<Pair<PlaceRecord, MarkerOptions>> result = new ArrayList<>();

        final List<SharedPoint> gharCategories = GhararRepository.getWithPoint(this);
        ArrayList<IconType> userSpecialPlaces = UiHelper.getVisibleSpecialLocations(getApplicationContext());
        final boolean showBusiness = UiHelper.isBusinessVisible(getApplicationContext());
        // Business visibility goes to isPlaceVisible as includeVisible and marker visibility as
        // its showBusiness argument.
        final boolean showTransport = UiHelper.isMarkerVisible(this);

        for (PlaceRecord pr : records) {
            boolean markerExists = false;
            // check if pr is already loaded to map
            for (Pair<PlaceRecord, MapMarker> pair : localMarkers) {
                if (pr.titleText.equals(pair.first.titleText)) {
                    // check draggable has not changed
                    if (pair.first.enabled != draggable) {
                        markerExists = false;
                        // remove existing but continue with adding new marker
                        MarkerHideRunnable hideMrkerRunnable =
                                new MarkerHideRunnable(this);
                        hideMrkerRunnable.marker = pair.second;
                        runOnUiThread(hideMrkerRunnable);
                        // also remove marker from list permanently
                        synchronized (placeMarkers) {
                            // Only the first entry with this title is removed.
                            for (int i = 0; i < placeMarkers.size(); i++)
                                if (pr.titleText.equals(placeMarkers.get(i).first.titleText)) {
                                    placeMarkers.remove(i);
                                    break;
                                }
                        }
                    } else {
                        markerExists = true;
                    }
                    break;
                }
            }
            if (!markerExists) {
                Category pointCategory = pr.getPoint(getApplicationContext());
                MarkerOptions pmo;
                if (draggable) {
                    try {
                        pmo = new MarkerOptions();
                        pmo.anchor(0.5f, 1f);
                        pmo.position(pr.address.toLatLng());

                        byte[] imageBytes =
                                MapHelper.downloadImageBytes(pr.sourceName, true);
                        pmo.icon(
                                GhararFactory.buildIcon(getApplicationContext(),
                                        pr.description,
                                        BitmapFactory.decodeByteArray(imageBytes, 0,
                                                imageBytes.length),
                                        0.9f, false));
                    } catch (Exception ex) {
                        // A record whose downloaded icon cannot be built is left out of the result
                        // instead of failing the whole batch.
                        continue;
                    }
                } else {
                    if (pointCategory != null && pointCategory.category.equals(CategoryType.TRAFFIC)) {
                        pmo = GhararFactory.createPlaceMarker(getApplicationContext(), pr);
                    } else {
                        pmo = GhararFactory.createTinyPlaceMarker(getApplicationContext(), pr);
                    }
                }
                getApplicationContext();
                JsonRecord record = new JsonRecord(pr);
                pmo.snippet(record.toString());
                // Options are never draggable, whatever the draggable argument.
                pmo.draggable(false);
                pmo.visible(isPlaceVisible(pr, showBusiness, getCategories(false), gharCategories,
                        userSpecialPlaces, showTransport));
                result.add(new Pair<>(pr, pmo));
            }
        }
        return result;
    }

    /**
     * Appends new pairs under the list lock. On any exception it waits 100 ms, which is allowed
     * because the synchronized method holds this activity's monitor, and then retries by calling
     * itself until it succeeds.
     */
    private synchronized void addPlaceMarkersSync(ArrayList<Pair<PlaceRecord, MapMarker>> newMarkers) {
        try {
            synchronized (placeMarkers) {
                if (newMarkers != null)
                    placeMarkers.addAll(newMarkers);
            }
        } catch (Exception e) {
            try {
                wait(100);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            addPlaceMarkersSync(newMarkers);
        }
    }

    /**
     * Returns a shallow clone of placeMarkers taken under its lock, so callers can iterate without
     * holding it while the pairs themselves stay shared. Retries after 100 ms on any exception,
     * like addPlaceMarkersSync.
     */
    private synchronized List<Pair<PlaceRecord, MapMarker>> copyPlaceMarkers() {
        try {
            synchronized (placeMarkers) {
                return (List<Pair<PlaceRecord, MapMarker>>) placeMarkers.clone();
            }
        } catch (Exception e) {
            try {
                wait(100);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return copyPlaceMarkers();
        }
    }

    /**
     * Copies the saved preferences into the layer panel and returns at once before
     * inflateFilterPanel has run. Marker visibility drives businessCheck and its toggle, business
     * visibility drives transportCheck and its toggle; a hidden one has its toggle text cleared
     * and its arrow hidden and turned to 180 degrees.
     */
    public final void syncControls() {
        if (dayNightCheck == null) {
            return;
        }
        dayNightCheck.setChecked(UiHelper.getMapMode(this) == 0);
        satelliteCheck.setChecked(UiHelper.isOnlineTrafficVisible(this));
        trafficCheck.setChecked(UiHelper.isMetroVisible(this));
        transitCheck.setChecked(UiHelper.isTarhVisible(this));
        if (UiHelper.isMarkerVisible(this)) {
            businessCheck.setChecked(true);
            businessToggle.setVisibility(View.VISIBLE);
            businessArrow.setVisibility(View.VISIBLE);
        } else {
            // hide panel
            businessCheck.setChecked(false);
            businessToggle.setText(R.string.empty);
            businessToggle.setVisibility(View.INVISIBLE);
            businessArrow.setVisibility(View.GONE);
            businessArrow.setRotation(180);
        }
        if (UiHelper.isBusinessVisible(this)) {
            transportCheck.setChecked(true);
            transportToggle.setVisibility(View.VISIBLE);
            transportArrow.setVisibility(View.VISIBLE);
        } else {
            // hide panel
            transportCheck.setChecked(false);
            transportToggle.setText(R.string.empty);
            transportToggle.setVisibility(View.INVISIBLE);
            transportArrow.setVisibility(View.GONE);
            transportArrow.setRotation(180);
        }
        updateMapTypeLabel();
        // Style modes 1, 2 and 3 get their labels; any other mode leaves the label as it was.
        switch (UiHelper.getMapStyleMode(getApplicationContext())) {
            case 1:
                modeLabel.setText(R.string.label_menu_map_mode_auto_night);
                break;
            case 2:
                modeLabel.setText(R.string.label_menu_map_mode_always_night);
                break;
            case 3:
                modeLabel.setText(R.string.label_menu_map_mode_auto);
                break;
            default:
                break;
        }

        // The business list is refilled on each call, and its height is set to 40 density-scaled
        // units per category, e.g. 6 categories give 240.
        List<Category> businessCategories = PointCatDao.queryByTypes
                (this, new ArrayList<>(Arrays.asList(CategoryType.BUISSINESS)));
        PlaceListAdapter2 adapter =
                new PlaceListAdapter2(this, this, businessCategories);
        businessList.setAdapter(adapter);
        businessList.getLayoutParams().height = businessCategories.size()
                * MapHelper.scaleForDensity(40, getResources());
    }

    /**
     * Stores the three toggles for setTarhVisible and gives all three the saved is_tarh_visible
     * state right away.
     */
    public final void setLayerToggles(LayerToggle layerToggle1,
                                      LayerToggle layerToggle2, LayerToggle layerToggle3) {
        this.layerToggle2 = layerToggle2;
        this.layerToggle1 = layerToggle1;
        this.layerToggle3 = layerToggle3;
        if (UiHelper.isTarhVisible(this)) {
            layerToggle3.setVisible(true);
            layerToggle2.setVisible(true);
            layerToggle1.setVisible(true);
        } else {
            layerToggle3.setVisible(false);
            layerToggle2.setVisible(false);
            layerToggle1.setVisible(false);
        }
    }

    /**
     * Draws white text on a filled circle and returns marker options with that bitmap as the icon.
     * The square bitmap is 2.5 times the text size: at a text size of 20 px it is 50 px wide, the
     * circle fills it with radius 25, and the text is centred horizontally with its baseline at 30
     * px. Text wider than the square is clipped by the bitmap.
     */
    public static MarkerOptions makeLabelMarker(Context context, LatLng position,
                                                String text, int backgroundColor) {

        Paint textPaint = new Paint();
        textPaint.setTextSize(MapHelper.scaleForDensity(8,
                context.getResources()));
        int textColor = Color.WHITE;
        textPaint.setColor(textColor);
        textPaint.setTypeface(MapHelper.getAppFont(context));
        // calculate size of text view
        float textHeadWidth = textPaint.measureText(text);
        float textHeight = textPaint.getTextSize();

        // create marker icon image
        int imageSize = (int) (textHeight * 2.5);
        Bitmap image = Bitmap.createBitmap(imageSize, imageSize,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        Paint dotPaint = new Paint();
        dotPaint.setColor(backgroundColor);
        canvas.drawCircle(imageSize / 2, imageSize / 2,
                imageSize / 2, dotPaint);

        // draw the text on the circle
        canvas.drawText(text, (imageSize - textHeadWidth) / 2.0F,
                textHeight * 1.5F, textPaint);


        BitmapDescriptor bitmapDescriptor = UiHelper.fromBitmap(image);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(position);
        markerOptions.icon(bitmapDescriptor);
        markerOptions.draggable(false);

        return markerOptions;
    }


    /**
     * Builds a CameraBoundsAnimator, keeps it in boundsAnimator and runs it at once on the calling
     * thread; nothing happens before the map is ready.
     */
    public final void animateBounds(List<LatLng> points, int padding, int animDuration,
                                    int waitDuration) {
        if (mapHandle == null) return;
        boundsAnimator =
                new CameraBoundsAnimator(this, points, padding,
                        animDuration, waitDuration);
        boundsAnimator.run();
    }

    /**
     * Static bridge so code outside this class can append pairs through addPlaceMarkersSync.
     */
    public static void appendPlaceMarkers(BaseMapActivity baseMapActivity, ArrayList arrayList) {
        baseMapActivity.addPlaceMarkersSync(arrayList);
    }

    /**
     * Widens a nearly flat bounds box to a span of 0.002 degrees. When the latitude span is under
     * 0.001 both edges move out by 0.001 minus half the span; e.g. a span of 0.0004 moves each
     * edge 0.0008, for 0.002 in all. The longitude check runs only when latitude was not widened,
     * and a box with both spans at least 0.001 comes back unchanged.
     */
    public static LatLngBounds expandBounds(double d, LatLngBounds latLngBounds) {
        LatLng southWest = latLngBounds.southwest;
        LatLng northEast = latLngBounds.northeast;
        double abs2 = Math.abs(southWest.latitude - northEast.latitude);
        double abs3 = Math.abs(southWest.longitude - northEast.longitude);
        LatLngBounds result;
        if (abs2 < 0.001d) {
            double delta = 0.001d - abs2 / 2.0d;
            LatLng latLng = new LatLng(southWest.latitude - delta, southWest.longitude);
            LatLng latLng3 = new LatLng(northEast.latitude + delta, northEast.longitude);
            result = new LatLngBounds(latLng, latLng3);
        } else if (abs3 < 0.001d) {
            double delta = 0.001d - abs3 / 2.0d;
            LatLng latLng4 = new LatLng(southWest.latitude, southWest.longitude - delta);
            LatLng latLng5 = new LatLng(northEast.latitude, northEast.longitude + delta);
            result = new LatLngBounds(latLng4, latLng5);
        } else {
            result = latLngBounds;
        }
        return result;
    }

    /**
     * Keeps the current zoom.
     */
    public final void moveCameraTo(LatLng position, boolean unsure) {
        moveCameraTo(position, unsure, mapHandle.getCameraPosition().zoom);
    }

    /**
     * Keeps the current bearing and tilt.
     */
    public final void moveCameraTo(LatLng position, boolean sure, float zoom) {
        moveCameraTo(position, sure, zoom, mapHandle.getCameraPosition().bearing, mapHandle.getCameraPosition().tilt);
    }

    /**
     * Animates over 2000 ms when sure is true and jumps otherwise; the final 0 leaves the map
     * padding untouched.
     */
    public final void moveCameraTo(LatLng position, boolean sure, float zoom, float bearing, float tilt) {
        moveCamera(this, mapHandle, position, sure, zoom, bearing, tilt, 0);
    }

    /**
     * Always animates, keeping the current bearing and tilt; the last argument becomes the top
     * padding set after the move.
     */
    public static void moveCamera(Context context, GoogleMapHandle googleMap,
                                  LatLng pos, boolean sure,
                                  float zoom, int animationDuration) {
        moveCamera(context, googleMap, pos, true, zoom, googleMap.getCameraPosition()
                .bearing, googleMap.getCameraPosition().tilt, animationDuration);
    }

    public static void moveCamera(Context context, GoogleMapHandle googleMap,
                                  LatLng pos, boolean sure,
                                  float zoom, int animationDuration, int padding) {
        moveCamera(context, googleMap, pos, true, zoom, googleMap.getCameraPosition()
                .bearing, googleMap.getCameraPosition().tilt, 33, 0);
    }

    /**
     * Uses 2000 ms for the camera animation.
     */
    public static void moveCamera(Context context, GoogleMapHandle googleMap,
                                  LatLng pos, boolean sure,
                                  float zoom, float bearing, float tilt,
                                  int animationDuration) {
        moveCamera(context, googleMap, pos, sure, zoom, bearing, tilt, 2000, animationDuration);
    }

    /**
     * Moves the camera in one call: changeZoom true animates over cameraDuration ms, false jumps.
     * A non-zero animationDuration serves as top padding, cleared before the move and set as (0,
     * animationDuration, 0, 0) after it. Example: toggleMapType with paddingTop 120 clears the
     * padding, animates 2 s to zoom 17.9 and puts the top padding back to 120.
     */
    public static void moveCamera(Context context, GoogleMapHandle googleMap,
                                  LatLng pos, boolean changeZoom,
                                  float zoom, float bearing, float tilt,
                                  int cameraDuration, int animationDuration) {
        // limit the zoom level while offline tiles are shown
        if (zoom > 17.9f && UiHelper.getMapMode(context) == 0) {
            zoom = Math.min(zoom, 17.9f);
        }
        if (googleMap == null) return;
        if (animationDuration != 0)
            googleMap.setPadding(0, 0, 0, 0);
        CameraPosition.Builder cpb = new CameraPosition.Builder();
        cpb.target(pos);
        cpb.zoom(zoom);
        cpb.bearing(bearing);
        cpb.tilt(tilt);
        CameraPosition cp = cpb.build();
        if (changeZoom) {
            CameraUpdateHandle cur = CameraUpdateHandle.toPosition(cp);
            try {
                googleMap.delegate.animateCamera(cur.update, cameraDuration, null);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            CameraUpdateHandle cur = CameraUpdateHandle.toPosition(cp);
            try {
                googleMap.delegate.moveCamera(cur.update);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        if (animationDuration != 0)
            googleMap.setPadding(0, animationDuration, 0, 0);
    }

    /**
     * Reads the camera target with padding removed, because with padding the target is the centre
     * of the padded area, then puts back the stored padding. On any failure, such as no map yet,
     * it falls back to the device location and then to DefaultLocation.
     */
    public final LatLng getMapCenter() {
        try {
            mapHandle.setPadding(0, 0, 0, 0);
            LatLng latLng = mapHandle.getCameraPosition().target;
            mapHandle.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            return latLng;
        } catch (Exception e) {
            if (getCurrentLatLng() != null)
                return getCurrentLatLng();
            return DefaultLocation.location;
        }
    }

    /**
     * commit writes the preference synchronously before the route layers change.
     */
    public final void setMetroVisible(boolean metroVisible) {
        SharedPreferences.Editor current =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        current.putBoolean("is_metro_visible", metroVisible);
        current.commit();
        setLayersVisible(metroVisible);
    }


    /**
     * Saves is_tarh_visible and applies it to each toggle set so far; toggles still null before
     * setLayerToggles are skipped.
     */
    public final void setTarhVisible(boolean tarhVisible) {
        SharedPreferences.Editor current =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        current.putBoolean("is_tarh_visible", tarhVisible);
        current.commit();
        if (layerToggle1 != null)
            layerToggle1.setVisible(tarhVisible);
        if (layerToggle2 != null)
            layerToggle2.setVisible(tarhVisible);
        if (layerToggle3 != null)
            layerToggle3.setVisible(tarhVisible);
    }

    /**
     * Saves the flag as the business-visibility setting and, only above zoom 14, applies
     * visibility to the place markers again.
     */
    public void onNightModeChanged(boolean nightMode) {
        UiHelper.setBusinessVisible(getApplicationContext(), nightMode);
        if (mapHandle != null && mapHandle.getCameraPosition().zoom > 14)
            refreshPlaceMarkers(nightMode);
    }

    /**
     * Saves is_online_traffic_visible and turns the map's traffic layer on or off once the map
     * exists.
     */
    public final void setOnlineTrafficVisible(boolean trafficVisible) {
        SharedPreferences.Editor current =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        current.putBoolean("is_online_traffic_visible", trafficVisible);
        current.commit();
        if (mapHandle != null)
            mapHandle.setTrafficEnabled(trafficVisible);
    }

    /**
     * Saves is_marker_visible, empties or reloads the clusters to match, then applies place-marker
     * visibility again with the current business setting.
     */
    public void setMarkerVisible(boolean markerVisible) {
        SharedPreferences.Editor current =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        current.putBoolean("is_marker_visible", markerVisible);
        current.commit();
        setClusterEnabled(markerVisible);
        refreshPlaceMarkers(UiHelper.isBusinessVisible(getApplicationContext()));
    }

    /**
     * Recomputes visibility for each place marker under the list lock, with freshly loaded
     * categories, the shared points and the special-location filter. An exception on one pair is
     * dropped so the others still update. Afterwards moveRunnable, if prepared, runs directly on
     * this thread.
     */
    private void refreshPlaceMarkers(boolean nightMode) {
        if (placeMarkers == null) return;
        // fetch points with some gharars
        final List<SharedPoint> gharCategories = GhararRepository.getWithPoint(this);
        ArrayList<IconType> userSpecialPlaces = UiHelper.getVisibleSpecialLocations(getApplicationContext());
        final List<Category> categories = getCategories(true);
        final boolean showBusiness = UiHelper.isMarkerVisible(this);
        synchronized (placeMarkers) {
            Iterator<Pair<PlaceRecord, MapMarker>> iterator = placeMarkers.iterator();
            while (iterator.hasNext()) {
                try {
                    final Pair<PlaceRecord, MapMarker> pair = iterator.next();
                    final boolean content = isPlaceVisible(pair.first, nightMode, categories,
                            gharCategories, userSpecialPlaces, showBusiness);
                    pair.second.setVisible(content);
                } catch (Exception e) {
                }
            }
        }
        if (moveRunnable != null)
            moveRunnable.run();
    }

    /**
     * Decides whether a place marker shows. A loaded place, or one whose category exists and is
     * not business, always shows. The rest are hidden when showBusiness is true and the first
     * shared point titled like the record has an icon type in userSpecialPlaces; otherwise they
     * show only when includeVisible is true and categories is null or holds the record's pointId.
     * Example: pointId 7 with ids 3 and 7 gives true, with id 3 alone false.
     */
    protected final boolean isPlaceVisible(PlaceRecord record, boolean includeVisible,
                                           List<Category> categories, List<SharedPoint> gharCategories,
                                           ArrayList<IconType> userSpecialPlaces, boolean showBusiness) {
        if (!record.loaded &&
                (record.getPoint(getApplicationContext()) == null || record.getPoint(getApplicationContext()).category.equals(CategoryType.BUISSINESS))) {
            boolean belongsToGharar = false;
            if (showBusiness)
                for (SharedPoint sharedPoint : gharCategories)
                    if (sharedPoint.extra.equals(record.titleText)) {
                        // only the first matching point decides
                        belongsToGharar = userSpecialPlaces.contains
                                (sharedPoint.iconType);
                        break;
                    }
            // perform marker filtering on places outside gharar
            if (!belongsToGharar) {
                if (includeVisible) {
                    // show the place only if its category is among the given ones
                    if (categories == null) return true;
                    for (Category pc : categories) {
                        if (pc.pointId == record.pointId)
                            return true;
                    }
                    return false;
                } else
                    return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Stores top and sets it as the map's top padding; left, right and bottom are stored and
     * applied as 0, so getMapCenter later puts back top padding only.
     */
    public final void setMapPadding(int left, int top, int right, int bottom) {
        paddingLeft = 0;
        paddingTop = top;
        paddingRight = 0;
        paddingBottom = 0;
        if (mapHandle != null) {
            mapHandle.setPadding(0, top, 0, 0);
        }
    }

    /**
     * Saves the chosen special locations, applies place visibility with them and reloads the
     * markers.
     */
    public void saveSpecialLocations(ArrayList<IconType> items) {
        UiHelper.setVisibleSpecialLocations(getApplicationContext(), items);
        refreshPlaceMarkers(UiHelper.isBusinessVisible(getApplicationContext()));
        loadMarkers();
    }

    /**
     * Switches between offline tiles (layer 0) and online layers (layer 1) from the saved mode:
     * mode 1 goes offline and pulls the zoom back to 17.9 if it was higher, any other mode goes
     * online. The mode saved afterwards is 0 when allowOthers is true and 1 when it is false.
     */
    public final void toggleMapType(boolean allowOthers) {
        if (mapHandle == null) return;
        if (UiHelper.getMapMode(this) == 1) {
            setMapLayer(0,
                    UiHelper.getMapTileType(this));
            // offline tiles allow zoom up to 17.9
            if (mapHandle.getCameraPosition().zoom > 17.9f) {
                moveCamera(getApplicationContext(), mapHandle, mapHandle.getCameraPosition().target, true, 17.9f, paddingTop);
            }
        } else {
            setMapLayer(1,
                    UiHelper.getMapTileType(this));
        }
        // update map mode in preferences
        UiHelper.setMapMode(this, allowOthers ? 0 : 1);
    }

    /**
     * Updates the label and redraws the layer for the saved mode, passing the argument as the tile
     * type.
     */
    public final void refreshMapLayer(int zoomLock) {

        updateMapTypeLabel();
        setMapLayer(UiHelper.getMapMode(this), zoomLock);
    }

    /**
     * Shows the name of the saved tile type, 1 to 14, which uses the same numbering as
     * setMapLayer.
     */
    private void updateMapTypeLabel() {
        int label;
        switch (UiHelper.getMapTileType(this)) {
            case 1:
                label = R.string.map_type_label_map_file;
                break;
            case 2:
                label = R.string.map_type_label_gsat_file;
                break;
            case 3:
                label = R.string.map_type_label_nmap_file;
                break;
            case 4:
                label = R.string.account_menu_user_certificate_avval;
                break;
            case 5:
                label = R.string.map_type_label_land_file;
                break;
            case 6:
                label = R.string.map_type_label_nam_file;
                break;
            case 7:
                label = R.string.map_type_label_msmap_file;
                break;
            case 8:
                label = R.string.map_type_label_mssat_file;
                break;
            case 9:
                label = R.string.map_type_label_osm_file;
                break;
            case 10:
                label = R.string.map_type_label_tosm_file;
                break;
            case 11:
                label = R.string.map_type_label_mq_file;
                break;
            case 12:
                label = R.string.location_tab_title_maphub_openmap;
                break;
            case 13:
                label = R.string.location_tab_title_maphub_waze;
                break;
            case 14:
                label = R.string.location_tab_title_maphub_milli;
                break;
            default:
                label = 0;
                break;
        }
        mapTypeLabel.setText(label);
    }

    /**
     * Replaces the current tile overlay: layer 0 draws offline tile files, layer 1 online or
     * cached tiles, and any other value only removes the old overlay. When mode 0 is saved and an
     * overlay exists, its provider first saves its order and, for layer 0 with a different tile
     * type, is closed.
     */
    public final void setMapLayer(int layer, int mapTileType) {
        TileOverlayOptions newTileOptions = new TileOverlayOptions();
        int mapMode = UiHelper.getMapMode(this);
        int saveMapTile = UiHelper.getMapTileType(this);
        // The cast takes the stored provider as offline; a different provider throws
        // ClassCastException, which the catch below drops.
        if (tileOptions != null && tileOptions.getTileProvider() != null && mapMode == 0) {
            try {
                OfflineTileProvider baseTileProvider = (OfflineTileProvider) tileOptions.getTileProvider();
                baseTileProvider.saveOrder();
                if (layer == 0 && saveMapTile != mapTileType) {
                    baseTileProvider.close2();
                }
            } catch (Exception e) {
            }
            MapHelper.enableDebugFlags();
        }
        // disable existing tile layer, if any
        if (tileOptions != null) {
            tileOptions.visible(false);
            newTileOptions.visible(false);
        }
        // The old overlay is removed, its cache cleared, hidden and pushed to z-index -100, each
        // step through the remote delegate.
        if (tileOverlay != null) {
            try {
                tileOverlay.delegate.remove();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            try {
                tileOverlay.delegate.clearTileCache();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            try {
                tileOverlay.delegate.setVisible(false);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            try {
                tileOverlay.delegate.setZIndex(-100.0F);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        if (layer == 0) {
            // In the Google Maps map-type numbering 0 draws no base map, so only the tile overlay
            // shows.
            mapHandle.setMapType(0);
            tileOptions = new TileOverlayOptions();
            // The old-maps preference uses the zip provider whatever the tile type.
            if (Preferences.getUseOldMaps(this))
                tileOptions.tileProvider(new ZipTileProvider(this, false));
            else {
                // Each tile type picks the file extension the provider reads; type 1 and unknown
                // types use .map.
                String fileExtenstion = ".map";
                switch (mapTileType) {
                    case 1:
                        fileExtenstion = ".map";
                        break;
                    case 2:
                        fileExtenstion = ".gsat";
                        break;
                    case 3:
                        fileExtenstion = ".nmap";
                        break;
                    case 4:
                        fileExtenstion = ".avval";
                        break;
                    case 6:
                        fileExtenstion = ".gnam";
                        break;
                    case 5:
                        fileExtenstion = ".gland";
                        break;
                    case 7:
                        fileExtenstion = ".msmap";
                        break;
                    case 8:
                        fileExtenstion = ".mssat";
                        break;
                    case 9:
                        fileExtenstion = ".osm";
                        break;
                    case 10:
                        fileExtenstion = ".tosm";
                        break;
                    case 11:
                        fileExtenstion = ".mq";
                        break;
                    case 12:
                        fileExtenstion = ".om";
                        break;
                    case 13:
                        fileExtenstion = ".waz";
                        break;
                    case 14:
                        fileExtenstion = ".maptile";
                        break;
                    default:
                        break;
                }
                tileOptions.tileProvider(new MapFileTileProvider(this,
                        false, fileExtenstion, false));
            }
            tileOptions.visible(true);
            tileOverlay = mapHandle.addTileOverlay(tileOptions);
            tileOptions.zIndex(100);
        } else if (layer == 1) {
            // Types 4, 9, 13 and 14 each have their own provider over an empty base map; any other
            // type draws the zip provider's tiles over the hybrid map (4) for type 2 or the normal
            // map (1) otherwise.
            if (mapTileType == 4) {
                mapHandle.setMapType(0);
                tileOptions = new TileOverlayOptions().tileProvider(new AvvalTileProvider());
                tileOptions.visible(true);
                tileOverlay = mapHandle.addTileOverlay(tileOptions);
            } else if (mapTileType == 9) {
                mapHandle.setMapType(0);
                tileOptions = new TileOverlayOptions().tileProvider(new OpenStreetMapTileProvider(this));
                tileOptions.visible(true);
                tileOverlay = mapHandle.addTileOverlay(tileOptions);
            } else if (mapTileType == 13) {
                mapHandle.setMapType(0);
                tileOptions = new TileOverlayOptions().tileProvider(new WazeTileProvider());
                tileOptions.visible(true);
                tileOverlay = mapHandle.addTileOverlay(tileOptions);
            } else if (mapTileType == 14) {
                mapHandle.setMapType(0);
                tileOptions = new TileOverlayOptions().tileProvider(new KeyedUrlTileProvider(getApplicationContext()));
                tileOptions.visible(true);
                tileOverlay = mapHandle.addTileOverlay(tileOptions);
            } else {
                tileOptions = new TileOverlayOptions().tileProvider(new ZipTileProvider(this, true));
                tileOptions.visible(true);
                tileOverlay = mapHandle.addTileOverlay(tileOptions);
                mapHandle.setMapType(mapTileType == 2 ? 4 : 1);
            }
        }
    }

    /**
     * Each button gets a click listener and a touch listener, both built with this activity, which
     * owns zoomInTask and zoomOutTask.
     */
    protected final void setupZoomButtons(ImageButton zoomInButton, ImageButton zoomOutButton) {
        zoomInButton.setOnClickListener(new MapZoomInClickListener(this));
        zoomInButton.setOnTouchListener(new MapZoomInTouchListener(this));
        zoomOutButton.setOnClickListener(new MapZoomOutClickListener(this));
        zoomOutButton.setOnTouchListener(new MapZoomOutTouchListener(this));
    }

    /**
     * Readings are taken only when more than a second has passed since the last successful update;
     * the time moves only when the rotation matrix succeeds, so a failed attempt does not delay
     * the next one.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (System.currentTimeMillis() > lastSensorTime + 1000) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // The event's values array is kept by reference, not copied.
                accelValues = event.values;
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magValues = event.values;
            }
            if (accelValues != null && magValues != null) {
                float[] R = new float[9];
                float[] I = new float[9];
                boolean success = SensorManager.getRotationMatrix(R, I, accelValues, magValues);
                if (success) {
                    lastSensorTime = System.currentTimeMillis();
                    float[] orientation = new float[3];
                    SensorManager.getOrientation(R, orientation);
                    // orientation[0] is in radians from -π to π, so the azimuth is in degrees from
                    // -180 to 180; e.g. -1.5708 rad gives -90, west of magnetic north.
                    azimuth = (float) ((Math.toDegrees(orientation[0]) % 360));
                }
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Turns on the my-location layer once the map is ready; onMapReady calls this itself when
     * permission was already held.
     */
    @Override
    protected final void onPermissionGranted() {
        if (mapHandle != null)
            mapHandle.setMyLocationEnabled(true);
    }

    /**
     * Keeps a text label marker for each shared point the cluster renderer currently holds. With
     * shared points hidden, all labels are removed from the map. Otherwise markers of points still
     * rendered move to a new map, the others are removed, and points without a marker get one only
     * while inside the visible region.
     */
    public static void refreshGharMarkers(BaseMapActivity baseMapActivity) {
        if (!UiHelper.isGhararVisible(baseMapActivity)) {
            // should remove gharar markers
            synchronized (baseMapActivity.gharMarkers) {
                for (MapMarker marker : baseMapActivity.gharMarkers.values())
                    marker.remove();
            }
            return;
        }
        final List<SharedPoint> markers = new ArrayList<>();
        // these markers will be kept
        HashMap<SharedPoint, MapMarker> newGharMarkers =
                new HashMap<>();
        final List<SharedPoint> collection = ((PlaceClusterRenderer)
                baseMapActivity.clusterManager.renderer).items;
        for (SharedPoint sharedPoint : collection) {
            // keep existing markers
            synchronized (baseMapActivity.gharMarkers) {
                MapMarker marker = baseMapActivity.gharMarkers.get(sharedPoint);
                if (marker != null) {
                    newGharMarkers.put(sharedPoint, marker);
                    baseMapActivity.gharMarkers.remove(sharedPoint);
                } else
                    markers.add(sharedPoint);
            }
        }
        // remove old markers
        synchronized (baseMapActivity.gharMarkers) {
            for (MapMarker oldMarker : baseMapActivity.gharMarkers.values())
                oldMarker.remove();
            baseMapActivity.gharMarkers.clear();
            // The field now refers to the new map, so later passes and other threads lock that
            // one.
            baseMapActivity.gharMarkers = newGharMarkers;
        }
        // add markers for new points inside the visible region
        for (SharedPoint point : markers) {
            if (baseMapActivity.mapHandle.getProjection().getVisibleRegion().latLngBounds.contains(point.location.toLatLng())) {
                // Labels keep 12 characters plus .. when longer; e.g. Central Station Park becomes
                // Central Stat..
                String title = point.title.substring(0, Math.min(12,
                        point.title.length()));
                if (title.length() < point.title.length())
                    title += "..";
                MarkerOptions mo = new MarkerOptions();
                mo.icon(UiHelper.fromBitmap(baseMapActivity.markerIconFactory.makeIcon(title)));
                mo = mo.position(point.location.toLatLng());
                // Adding 1.3 to the vertical anchor puts the anchor below the image, so the label
                // is drawn above its point.
                mo = mo.anchor(baseMapActivity.markerIconFactory.getAnchorU(), baseMapActivity.markerIconFactory.getAnchorV()
                        + 1.3f);

                // add marker to map
                MapMarker marker = baseMapActivity.mapHandle.addMarker(mo);
                synchronized (baseMapActivity.gharMarkers) {
                    baseMapActivity.gharMarkers.put(point, marker);
                }
            }
        }
    }

    /**
     * Static accessors give code outside this class the private panel controls.
     */
    public static TextView getModeLabel(BaseMapActivity baseMapActivity) {
        return baseMapActivity.modeLabel;
    }

    public static CheckBox getDayNightCheck(BaseMapActivity baseMapActivity) {
        return baseMapActivity.dayNightCheck;
    }

    public static CheckBox getSatelliteCheck(BaseMapActivity baseMapActivity) {
        return baseMapActivity.satelliteCheck;
    }

    public static CheckBox getTrafficCheck(BaseMapActivity baseMapActivity) {
        return baseMapActivity.trafficCheck;
    }

    public static CheckBox getTransitCheck(BaseMapActivity baseMapActivity) {
        return baseMapActivity.transitCheck;
    }

    public static CheckBox getBusinessCheck(BaseMapActivity baseMapActivity) {
        return baseMapActivity.businessCheck;
    }

    public static CheckBox getTransportCheck(BaseMapActivity baseMapActivity) {
        return baseMapActivity.transportCheck;
    }

    public static ImageView getBusinessArrow(BaseMapActivity baseMapActivity) {
        return baseMapActivity.businessArrow;
    }

    public static Button getBusinessToggle(BaseMapActivity baseMapActivity) {
        return baseMapActivity.businessToggle;
    }

    public static Button getTransportToggle(BaseMapActivity baseMapActivity) {
        return baseMapActivity.transportToggle;
    }

    public static ImageView getTransportArrow(BaseMapActivity baseMapActivity) {
        return baseMapActivity.transportArrow;
    }

    public static ListView getBusinessList(BaseMapActivity baseMapActivity) {
        return baseMapActivity.businessList;
    }

    public static LinearLayout getIconContainer(BaseMapActivity baseMapActivity) {
        return baseMapActivity.iconContainer;
    }

    public static ArrayList getIconBoxes(BaseMapActivity baseMapActivity) {
        return baseMapActivity.iconBoxes;
    }

    /**
     * Builds the icon filter grid once; later calls return while iconBoxes is non-empty. Icons
     * fill rows of five, each a fifth of the container width high minus 2 scaled units, and start
     * checked when userSpecialPlaces is null or holds their type. Example: 12 default icons give
     * two full rows added inside the loop and a row of 2 added after it.
     */
    public static void populateIconBoxes(BaseMapActivity baseMapActivity) {
        if (baseMapActivity.iconBoxes != null &&
                baseMapActivity.iconBoxes.size() > 0)
            return;
        final ArrayList<IconType> userSpecialPlaces = UiHelper.getVisibleSpecialLocations(baseMapActivity.getApplicationContext());
        baseMapActivity.iconBoxes = new ArrayList<>();
        baseMapActivity.iconContainer.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int iconSize = (int) (((float) baseMapActivity.iconContainer.getWidth()) / 5);
        int boxesInRow = 0;
        LinearLayout row = null;
        Iterator<IconType> it = IconType.defaultIcons().iterator();
        while (it.hasNext()) {
            IconType item = it.next();
            ImageCheckBox image = new ImageCheckBox(baseMapActivity);
            image.setTag(item);
            TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    iconSize - MapHelper.scaleForDensity(2, baseMapActivity.getResources()), 1.0f);
            tableParams.bottomMargin = MapHelper.scaleForDensity(1, baseMapActivity.getResources());
            tableParams.topMargin = MapHelper.scaleForDensity(1, baseMapActivity.getResources());
            tableParams.leftMargin = MapHelper.scaleForDensity(1, baseMapActivity.getResources());
            tableParams.rightMargin = MapHelper.scaleForDensity(1, baseMapActivity.getResources());
            image.setPadding(MapHelper.scaleForDensity(5, baseMapActivity.getResources()),
                    MapHelper.scaleForDensity(5, baseMapActivity.getResources()),
                    MapHelper.scaleForDensity(5, baseMapActivity.getResources()),
                    MapHelper.scaleForDensity(5, baseMapActivity.getResources()));
            image.setLayoutParams(tableParams);
            image.setImageResource(((IconIndex) GhararFactory.getTypeMap().get(item)).index);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setAdjustViewBounds(true);
            // A new row starts on every fifth box, counting from zero.
            if (boxesInRow % 5 == 0)
                row = new LinearLayout(baseMapActivity);
            image.setEnabled(true);
            image.setClickable(true);
            image.setImageAlpha2(1000);
            ++boxesInRow;
            if (userSpecialPlaces != null && !userSpecialPlaces.contains(item))
                image.setChecked(false);
            else image.setChecked(true);
            image.setOnClickListener(new FilterCheckListener(baseMapActivity, image));
            baseMapActivity.iconBoxes.add(image);
            row.addView(image);
            image.setVisibility(View.VISIBLE);
            if (boxesInRow % 5 == 0) {
                baseMapActivity.iconContainer.addView(row,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                row.setVisibility(View.VISIBLE);
                // a full row has been added; start over
                row = null;
            }
        }
        // Adds the unfinished last row; row is null when the count was a multiple of five.
        if (row != null)
            baseMapActivity.iconContainer.addView(row);
    }

    /**
     * These static option caches outlive the activity and are shared by later instances; each
     * setter returns its argument so a call can store and use it in one expression.
     */
    public static ArrayList getPolylines() {
        return polylines;
    }

    public static ArrayList setPolylines(ArrayList polylines_) {
        polylines = polylines_;
        return polylines_;
    }

    public static ArrayList getMarkerOptionsCache() {
        return markerOptionsCache;
    }

    public static ArrayList setMarkerOptionsCache(ArrayList markerOptionsCache_) {
        markerOptionsCache = markerOptionsCache_;
        return markerOptionsCache_;
    }

    public static ArrayList getMarkerOptionsExtra() {
        return markerOptionsExtra;
    }

    public static ArrayList setMarkerOptionsExtra(ArrayList markerOptionsExtra_) {
        markerOptionsExtra = markerOptionsExtra_;
        return markerOptionsExtra_;
    }

    /**
     * Places the arc menu at the tapped point's screen position and the current zoom, with marker
     * mode off and selections going to MarkerSelectionListener.
     */
    public ArcMenuDialog createArcMenu(final LatLng location, final boolean vibrate) {
        final Point point = mapHandle.getProjection().toScreenLocation(location);
        final ArcMenuDialog arcMenuDialog = new ArcMenuDialog(this);
        arcMenuDialog.setLocation(location, mapHandle.getCameraPosition().zoom, point.x, point.y);
        arcMenuDialog.vibrate = vibrate;
        arcMenuDialog.showMarkerMode = false;
        arcMenuDialog.callback = new MarkerSelectionListener(this);
        return arcMenuDialog;
    }

    /**
     * Sorting runs on a background thread only when more than 250 place markers exist; smaller
     * lists stay unsorted.
     */
    public static void sortMarkers(BaseMapActivity baseMapActivity, LatLngBounds latLngBounds, LatLng latLng, float zoom) {
        if (baseMapActivity.placeMarkers.size() > 250)
            new Thread(new MarkerSortTask(baseMapActivity, latLngBounds, zoom, latLng)).start();
    }

    public static PolygonOptions setPolygonTwo(PolygonOptions polygonOptions) {
        polygonTwo = polygonOptions;
        return polygonOptions;
    }

    public static PolygonOptions setPolygonThree(PolygonOptions polygonOptions) {
        polygonThree = polygonOptions;
        return polygonOptions;
    }

    /**
     * Builds a closed polygon from shared points by adding the first point again at the end; list
     * must hold at least one SharedPoint. Stroke width is fixed at 7 and the last argument becomes
     * the z-index.
     */
    public static PolygonOptions makePolygon(List list, int fillColor, int strokeColor, float strokeWidth) {
        SharedPoint sharedPoint = (SharedPoint) list.get(0);
        PolygonOptions geodesic = new PolygonOptions();
        for (int i = 0; i < list.size(); i++)
            geodesic
                    .add(((SharedPoint) list.get(i)).location.toLatLng());
        geodesic.add(sharedPoint.location.toLatLng());
        geodesic.fillColor(fillColor);
        geodesic.strokeWidth(7.0f);
        geodesic.strokeColor(strokeColor);
        geodesic.zIndex(strokeWidth);
        geodesic.geodesic(false);
        return geodesic;
    }

    /**
     * Builds a line through the points with width 12 and z-index 211, starting hidden.
     */
    public static PolylineOptions makePolyline(List list, int fillColor, float strokeWidth) {
        PolylineOptions geodesic = new PolylineOptions();
        for (int i = 0; i < list.size(); i++)
            geodesic
                    .add(((SharedPoint) list.get(i)).location.toLatLng());
        geodesic.color(fillColor);
        geodesic.width(12.0f);
        geodesic.zIndex(211);
        geodesic.visible(false);
        return geodesic;
    }

    /**
     * Hook for touches on the map wrapper, reached through onMapTouch.
     */
    protected void onTouchMotion(MotionEvent event) {
    }

    protected void onMapSetupDone() {

    }

    /**
     * Any marker change reloads all markers.
     */
    @Override
    public void onMarkersChanged() {
        loadMarkers();
    }

    public static PolygonOptions getPolygonOne() {
        return polygonOne;
    }

    public static PolygonOptions setPolygonOne(PolygonOptions polygonOptions) {
        polygonOne = polygonOptions;
        return polygonOptions;
    }

    public static PolygonOptions getPolygonTwo() {
        return polygonTwo;
    }

    public static PolygonOptions getPolygonThree() {
        return polygonThree;
    }

    public static PlaceClusterRenderer getClusterRenderer(BaseMapActivity baseMapActivity) {
        return baseMapActivity.placeClusterRenderer;
    }

    public static int getSavedTop(BaseMapActivity baseMapActivity) {
        return baseMapActivity.paddingTop;

    }

    /** The map as MapActivity and the helpers name it; the same object as mapHandle once the map is ready. */
    public GoogleMapHandle map;

    public void setLocationEnabled(boolean allowOthers) {
        toggleMapType(allowOthers);
    }

    /**
     * The methods below forward callbacks to the matching hooks and actions of this class.
     */
    public void addMarkerView(Pair<PlaceRecord, MapMarker> pair) {
        onPromotedPointClicked(pair);
    }

    public void refreshMap() {
        loadMarkers();
    }

    public void onMapClick(LatLng location) {
        onMapTapped(location);
    }

    public void onMapTouch(MotionEvent event) {
        onTouchMotion(event);
    }

    public void onMapReady() {
        onMapSetupDone();
    }

    public void clearClusters() {
        onMapStateChanged();
    }

    /** The camera starts to move: the pending camera-move and refresh callbacks are dropped and the screen is told. */
    public void clearPendingTasks() {
        handler.removeCallbacks(moveRunnable);
        handler.removeCallbacks(refreshRunnable);
        onCameraMove();
    }

    /** The camera started to move; screens that react to it override this. */
    protected void onCameraMove() {
    }

    /** The id of the view holding the map: the map fragment's. */
    protected int getMapContainerId() {
        return getMenuId();
    }

    /** Screens whose panels cover the map set its padding here. */
    protected void updateMapPadding() {
    }

    /** A point chosen in the arc menu; screens that act on it override this. */
    public void onItemSelected(SharedPoint point) {
    }

    /** How many markers the running load hands to the cluster manager. */
    public static final class LoadProgress {
        public int max;
    }

    private final LoadProgress loadProgress = new LoadProgress();

    public static LoadProgress getProgressBar(BaseMapActivity activity) {
        return activity.loadProgress;
    }

    /** Inflates the filter panel and hands back the drawer panel with the id given. */
    protected final RelativeLayout setLocationEnabledView(int panelId, boolean oddEven) {
        inflateFilterPanel(panelId, oddEven);
        return (RelativeLayout) findViewById(panelId);
    }

    /**
     * Forwards to animateBounds with no animation time and no wait.
     */
    public final void zoomToBounds(List<LatLng> points, int width, int height, int padding) {
        animateBounds(points, padding, 0, 0);
    }

    /** The id of the view holding the screen's map, as the gharar screens name it. */
    public int getContainerId() {
        return getMapContainerId();
    }

    /** The category filter changed: the places shown follow it at once and the own markers reload. */
    public void refreshMap(boolean reload) {
        refreshPlaceMarkers(UiHelper.isBusinessVisible(getApplicationContext()));
        loadMarkers();
    }

    /** Shows or hides the places-fetch progress; screens with a progress view override it. */
    public void setLoadingIndicator(boolean loading) {
    }

    /** The visible categories the user left enabled in the filter. */
    public final List<Category> getEnabledTypes(boolean reload) {
        List<Category> enabled = new ArrayList<>();
        // Only categories with enabled set are kept; reload true refreshes the cache first.
        for (Category category : getCategories(reload)) {
            if (category.enabled) {
                enabled.add(category);
            }
        }
        return enabled;
    }
}
