/*
 * Runs the main map screen. onCreate first checks for Play services; without them it only shows a
 * dialog that cannot be cancelled. With them it sets purchase flags, migrates settings after an
 * app update, starts the splash screen for a result, restores the last camera position, binds
 * views and listeners and sets up the panels from user settings. Map callbacks carry the runtime
 * state. Taps add ruler or area points while mMode is a measuring mode. Location updates move the
 * camera and show the speed while mMeasureState.hideable marks recording. Marker clicks set
 * mSkipNextTap, which the next onMapLongPressed consumes. The static access methods let the
 * separate listener and task classes reach private members. onDestroy saves the map centre that
 * onCreate reads back.
 */
package ir.syvovel.ren.ui;

import android.Manifest;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import ir.syvovel.ren.R;
import ir.syvovel.ren.infra.ScaleBar;
import ir.syvovel.ren.infra.customBottomSheet.BottomSheetBehaviorGoogleMapsLike;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import unnamed.ShowcaseBuilder;
import unnamed.ShowcaseTarget;
import unnamed.MapMarker;
import unnamed.LayerToggle;
import unnamed.PolylineHandle;
import unnamed.Analytics;
import io.reactivex.subjects.PublishSubject;
import unnamed.MenuAdapter;
import unnamed.ImageListAdapter;
import unnamed.OptionAdapter;
import unnamed.PointCatDao;
import unnamed.PointDao;
import unnamed.ProductDao;
import unnamed.DatabaseHelper2;
import unnamed.CreationType;
import unnamed.MeasureMode;
import unnamed.DefaultLocation;
import unnamed.GhararFactory;
import unnamed.MapHelper;
import unnamed.BehaviorState;
import unnamed.OfflineTileProvider;
import unnamed.Place;
import unnamed.JsonRecord;
import unnamed.MenuEntry;
import unnamed.PlaceRecord;
import unnamed.Category;
import unnamed.CategoryType;
import unnamed.AdInfo;
import unnamed.ImageItem;
import unnamed.Preferences;
import unnamed.SendTokenTask;
import unnamed.MapRefreshRunnable2;
import unnamed.SmsPermissionRunnable;
import unnamed.EmptyRunnable;
import unnamed.MapStateListener2;
import unnamed.ScrollMapTask;
import unnamed.SafeScrollMapTask;
import unnamed.ScrollMapRunner;
import unnamed.SafeScrollMapRunner;
import unnamed.LocationLoadTask;
import unnamed.MarginAnimation;
import unnamed.AdvanceStepListener;
import unnamed.AdvanceStepCallback;
import unnamed.NoOpDialogListener;
import unnamed.ShowOptionsDialogListener;
import unnamed.NavigateClickListener;
import unnamed.OpenAboutListener;
import unnamed.ToggleInfoPanelListener;
import unnamed.CenterOnPrimaryListener;
import unnamed.PlayServicesErrorOkListener;
import unnamed.CenterOnPrimaryClickListener;
import unnamed.CenterOnSecondaryListener;
import unnamed.CenterOnSecondaryClickListener;
import unnamed.RouteClickListener;
import unnamed.SearchClickListener;
import unnamed.ResetMapModeListener;
import unnamed.ResetMapModeClickListener;
import unnamed.PlaceItemClickListener;
import unnamed.PlaceItemLongClickListener;
import unnamed.ExitDialogClickListener;
import unnamed.RecentLocationsClickListener;
import unnamed.ShortcutsLoadTask;
import unnamed.MenuItemClickListener2;
import unnamed.ScrollAnimator;
import unnamed.MainMenuItemClickListener;
import unnamed.AboutUsClickListener;
import unnamed.DrawerButtonClickListener;
import unnamed.HelpClickListener3;
import unnamed.ConfirmDialogClickListener;
import unnamed.LoginClickListener;
import unnamed.LoadLocationRunnable;
import unnamed.LoginWithLocationClickListener;
import unnamed.QuickSearchItemClickListener;
import unnamed.ToggleClickListener7;
import unnamed.InitRunnable;
import unnamed.FinishDialogClickListener;
import unnamed.DelayedCheckRunnable;
import unnamed.SaveLocationListener;
import unnamed.MarkerInfoRunnable;
import unnamed.NoOpLabelRunnable;
import unnamed.RouteLoader;
import unnamed.ContactSelectFragment;
import unnamed.UiHelper;
import android.support.v4.util.Pair;

/**
 * Implementing AccountManagerCallback lets this activity receive account results in run, which
 * starts any returned authentication intent with request code 1132.
 */
public class MapActivity extends BaseMapActivity implements AccountManagerCallback<Bundle> {

    private RelativeLayout mMapControls;
    private Button mCallButton;
    public TextView mStatusText;
    public TextView mCoordinatesText;
    private ImageButton mCompassButton;
    public ProgressBar mProgressBar;
    private ImageButton mMyLocationButton;
    private ImageButton mSearchButton;
    public ImageButton mRecordButton;
    private ImageButton mRecenterButton;
    private ImageButton mMenuButton;
    private ImageButton mNavigateButton;
    private TextView mSpeedText;
    private ImageButton mZoomInButton;
    private ImageButton mZoomOutButton;
    /**
     * Static, so every instance shares one value; only setMapReady writes it and isMapReady reads
     * it.
     */
    private static boolean sMapReady;
    private ImageView mLoadingImage;
    private ImageView mLoadingIndicator;
    private AnimationDrawable mLoadingAnimation;
    private RelativeLayout mScaleBarContainer;
    private TextView mZoomLabel;
    private ScaleBar mScaleBar;
    /**
     * Selects what a map tap does: RULER and AREA add measuring points, while NONE passes the tap
     * to the base class. Only setMode changes it.
     */
    private MeasureMode mMode = MeasureMode.NONE;
    private RelativeLayout mSearchPanel;
    /**
     * Gets the camera target on every camera move while recording is off; it stays null until some
     * other class assigns it.
     */
    public PublishSubject<LatLng> mLocationListener;
    private ImageView mCrosshairView;
    /**
     * Starts true and is flipped only by togglePanel; onMarkerClicked collapses the sheet only
     * while it is true, and onResume flips it back when it is false.
     */
    private boolean mPanelVisible = true;
    private boolean mSheetPending;
    private TextView mMeasureResultText;
    private RelativeLayout mDrawerContent;
    private DrawerLayout mDrawerLayout;
    private ListView mBusinessList;
    private ImageButton mBusinessToggleButton;
    /**
     * The polygon, line and point markers of the current measurement; setMode removes all three
     * from the map before it switches modes.
     */
    private LayerToggle mAreaPolygon;
    private PolylineHandle mRulerLine;
    /**
     * Stays null until setMode enters RULER or AREA, which replaces it with a new empty list;
     * onMapTapped uses its size to decide whether the first shape still has to be created.
     */
    private List<MapMarker> mMarkers;
    private MapMarker mSelectedMarker;
    /**
     * Created only when Play services are present. Its hideable flag is used as the recording
     * switch by setRecordingState, and offset holds the latest bearing passed to moveCamera while
     * recording.
     */
    private BehaviorState mMeasureState;
    /**
     * Holds the camera centre and zoom from the latest onMapStateChanged; accessShowLocationDialog
     * opens its arc menu at this centre.
     */
    private Place mCameraState;
    /**
     * Counts touch-move events since the last touch-down; onTouchMotion stops recording once the
     * count goes past 3.
     */
    private int mScrollCount;
    private CoordinatorLayout mCoordinatorLayout;
    private Button mNearbyButton;
    private GridView mCategoryGrid;
    private NestedScrollView mBottomSheetContent;
    private BottomSheetBehaviorGoogleMapsLike<View> mBottomSheet;
    /**
     * Makes the one-time setup in onWindowFocusChanged run once; it is cleared only after the map
     * exists.
     */
    private boolean mFirstWindowFocus = true;
    private boolean mAllowSheetAnimation = true;
    private Button mLoginButton;
    private ImageButton mFavoriteButton;
    private ImageButton mShareButton;
    private TextView mUserNameText;
    private TextView mRoutingInfoText;
    /**
     * Created only on the Play-services path of onCreate; delayed init, refresh, scroll and
     * marker-info tasks are all posted through it.
     */
    public Handler mHandler;
    /**
     * Static. Set by a marker or promoted-point click so that the next onMapLongPressed only hides
     * the info window instead of toggling the panels; that call always clears it again.
     */
    private static boolean mSkipNextTap;

    public static boolean isMapReady() {
        return sMapReady;
    }

    // Accessors used by the listener and task classes.

    public static void accessSetupBusinessList(MapActivity activity) {
        activity.setupBusinessList();
    }

    /**
     * Only 0 and 1 are valid indexes; showModeGuideFor ignores any other value.
     */
    public static void accessShowModeGuide(MapActivity activity, int modeIndex) {
        activity.showModeGuideFor(modeIndex);
    }

    // Always loads without a completion callback.
    public static void accessLoadInBackground(MapActivity activity, Runnable runnable) {
        activity.loadInBackground(null);
    }

    public static void accessSetRecordingState(MapActivity activity, boolean recording) {
        activity.setRecordingState(recording);
    }

    public static void accessApplyPanelVisibility(MapActivity activity, boolean showRoutePanel, boolean showCrosshair,
                                                  boolean showBottomSheet, boolean showScaleBar,
                                                  boolean showBusinessPanel, boolean showZoomControls,
                                                  boolean animate) {
        activity.applyPanelVisibility(showRoutePanel, showCrosshair, showBottomSheet, showScaleBar, showBusinessPanel,
                showZoomControls, animate);
    }

    /**
     * Returns the value it stores, so a caller can use the assignment inside an expression.
     */
    public static boolean accessSetAllowSheetAnimation(MapActivity activity, boolean allow) {
        activity.mAllowSheetAnimation = allow;
        return allow;
    }

    /**
     * Returns its argument, the same way as accessSetAllowSheetAnimation.
     */
    public static boolean setMapReady(boolean ready) {
        sMapReady = ready;
        return ready;
    }

    public static ImageButton accessSearchButton(MapActivity activity) {
        return activity.mSearchButton;
    }

    public static ImageButton accessNavigateButton(MapActivity activity) {
        return activity.mNavigateButton;
    }

    public static ImageView accessLoadingIndicator(MapActivity activity) {
        return activity.mLoadingIndicator;
    }

    public static AnimationDrawable accessLoadingAnimation(MapActivity activity) {
        return activity.mLoadingAnimation;
    }

    public static ImageButton accessCompassButton(MapActivity activity) {
        return activity.mCompassButton;
    }

    public static RelativeLayout accessDrawerContent(MapActivity activity) {
        return activity.mDrawerContent;
    }

    public static DrawerLayout accessDrawerLayout(MapActivity activity) {
        return activity.mDrawerLayout;
    }

    public static RelativeLayout accessSearchPanel(MapActivity activity) {
        return activity.mSearchPanel;
    }

    public static BehaviorState accessMeasureState(MapActivity activity) {
        return activity.mMeasureState;
    }

    public static GridView accessCategoryGrid(MapActivity activity) {
        return activity.mCategoryGrid;
    }

    public static void accessCollapseSheet(MapActivity activity) {
        activity.collapseSheet();
    }

    public static Button accessNearbyButton(MapActivity activity) {
        return activity.mNearbyButton;
    }

    public static void accessSetupCategoryGrid(MapActivity activity) {
        activity.setupCategoryGrid();
    }

    public static NestedScrollView accessBottomSheetContent(MapActivity activity) {
        return activity.mBottomSheetContent;
    }

    public static BottomSheetBehaviorGoogleMapsLike accessBottomSheet(MapActivity activity) {
        return activity.mBottomSheet;
    }

    public static void accessUpdateLoginState(MapActivity activity) {
        activity.updateLoginState();
    }

    public static boolean accessAllowSheetAnimation(MapActivity activity) {
        return activity.mAllowSheetAnimation;
    }

    public static void accessOpenFromActivity(MapActivity activity) {
        MapHelper.openFromActivity(activity);
    }

    // Animates the top margin of the map controls towards the map's bottom padding.
    public static void accessAnimateMapControls(MapActivity activity) {
        MarginAnimation animation = new MarginAnimation(activity);
        RelativeLayout mapControls = activity.mMapControls;
        int bottomPadding = activity.getMapBottomPadding();
        // Starts from the current top margin, so a run that begins while an earlier one is under
        // way moves on from where the controls are now rather than jumping.
        int topMargin = ((RelativeLayout.LayoutParams) activity.mMapControls.getLayoutParams()).topMargin;
        animation.view = mapControls;
        animation.toMargin = bottomPadding;
        animation.fromMargin = topMargin;
        // Duration in milliseconds.
        animation.setDuration(200L);
        activity.mMapControls.startAnimation(animation);
    }

    /**
     * Opens the arc menu at the camera centre saved by the latest onMapStateChanged. Any
     * exception, for example when mCameraState is not yet set, is swallowed, and then no dialog
     * appears.
     */
    public static void accessShowLocationDialog(MapActivity activity, int position, boolean enabled) {
        try {
            activity.createArcMenu(activity.mCameraState.toLatLng(), true).show();
        } catch (Exception ignore) {
        }
    }

    @Override
    protected final int getMapContainerId() {
        return R.id.map_wrapper;
    }

    @Override
    protected final void onMapReadyUpdate() {
    }

    @Override
    public final View getMapView() {
        return null;
    }

    @Override
    public final int getMenuId() {
        return R.id.map;
    }

    /**
     * The steps must keep this order: setContentView comes before every findViewById, initMap
     * before the views that read the map, and the bottom-sheet behaviour and the views must exist
     * before applyPanelVisibility runs. Nothing in the Play-services branch runs when the check
     * fails, so the fields stay null on that path.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        // initMap, the view bindings and mHandler are reached only on this branch. onResume,
        // onDestroy and onActivityResult check map for null before using any of them.
        if (MapHelper.isGooglePlayAvailable(getApplicationContext())) {
            mMeasureState = new BehaviorState();
            DatabaseHelper2.initialize(this);
            // sLoaded is true when either product 8 or product 1005 is bought.
            AdInfo.sLoaded = !(!MapHelper.isMapPurchased(this, 8L)
                    && !MapHelper.isMapPurchased(this, 1005L));
            // The premium flag is on when product 8, 1005 or 7 has been bought; otherwise it is
            // explicitly turned off, so it also drops after a purchase is gone.
            if (AdInfo.sLoaded ||
                    MapHelper.isMapPurchased(getApplicationContext(), 7L)) {
                UiHelper.setPremium(getApplicationContext(), true);
            } else {
                UiHelper.setPremium(getApplicationContext(), false);
            }
            // Migration runs only when the stored app_version differs from the running version
            // code, and the new code is written straight after. For example, stored 110 and
            // current 118 leads to migrateFromVersion(110) once, and the next launch skips this
            // block.
            if (UiHelper.getSavedAppVersion(getApplicationContext()) != MapHelper.getVersionCode(getApplicationContext())) {
                final int oldVersion = UiHelper.getSavedAppVersion(getApplicationContext());
                MapHelper.getVersionCode(getApplicationContext());
                migrateFromVersion(oldVersion);
                int versionCode = MapHelper.getVersionCode(getApplicationContext());
                SharedPreferences.Editor versionEditor = PreferenceManager
                        .getDefaultSharedPreferences(getApplicationContext()).edit();
                versionEditor.putInt("app_version", versionCode);
                versionEditor.commit();
            }

            MapHelper.enableDebugFlags();
            // Without WRITE_EXTERNAL_STORAGE, the storage mode is forced to 1 before
            // MapHelper.getStoragePath is asked for the path.
            boolean isPermissionGranted = MapHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!isPermissionGranted) {
                UiHelper.setStorageMode(getApplicationContext(), 1);
            }
            MapHelper.getStoragePath(this);
            mHandler = new Handler();
            new Thread(new SendTokenTask(this)).start();
            // InitRunnable waits 500 ms when no user token is stored yet and 10000 ms when one
            // exists, while SendTokenTask runs on its own thread at the same time.
            final long delay = UiHelper.getUserToken(getApplicationContext()) == null ? 500L : 10000L;
            mHandler.postDelayed(new InitRunnable(this), delay);
            // The play_issue flag is set by the no-Play-services branch on an earlier launch; the
            // first launch that finds Play services logs the recovery once and clears the flag.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("play_issue", false)) {
                UiHelper.setPlayIssue(this, false);
                UiHelper.logEvent(this, "playservice_solved");
            }
            // Request code 326 ties this launch to onActivityResult, which finishes the activity
            // if the splash result is 0 and handles any deep link otherwise.
            final Intent splashIntent = new Intent(this, SplashActivity.class);
            startActivityForResult(splashIntent, 326);
            setTheme(R.style.MapTheme);
            setContentView(R.layout.activity_map);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Reads the centre stored as strings by onDestroy. The default "0" gives (0,0), which
            // counts as nothing saved; the code then uses the current location and, when that is
            // null or also (0,0), DefaultLocation.location.
            String lastLat = preferences.getString("last_map_lat", "0");
            String lastLng = preferences.getString("last_map_lng", "0");
            double mapCenterLat = Double.valueOf(lastLat);
            double mapCenterLng = Double.valueOf(lastLng);
            LatLng defaultLatLng = new LatLng(mapCenterLat, mapCenterLng);
            if (defaultLatLng.latitude == 0 && defaultLatLng.longitude == 0) {
                LatLng currentLocation = getCurrentLatLng();
                if (currentLocation == null || (currentLocation.latitude == 0 && currentLocation.longitude == 0)) {
                    currentLocation = DefaultLocation.location;
                }
                defaultLatLng = currentLocation;
            }
            // mCameraState and the first camera position both use the same zoom of 15.01, so the
            // state matches the map before the first onMapStateChanged.
            mCameraState = new Place(defaultLatLng, 15.01f);
            initMap(defaultLatLng, 15.01f, true, true, false);
            mMapControls = findViewById(R.id.map_controls);
            mCallButton = findViewById(R.id.call_button);
            mStatusText = findViewById(R.id.status_text);
            mCoordinatesText = findViewById(R.id.coordinates_text);
            mCompassButton = findViewById(R.id.compass_button_290);
            mProgressBar = findViewById(R.id.progress_bar_2bb);
            mMyLocationButton = findViewById(R.id.my_location_button_2ab);
            mSearchButton = findViewById(R.id.search_button);
            mRecordButton = findViewById(R.id.record_button);
            mRecenterButton = findViewById(R.id.recenter_button_2c3);
            mMenuButton = findViewById(R.id.menu_button_287);
            mNavigateButton = findViewById(R.id.navigate_button);
            mZoomInButton = findViewById(R.id.zoom_in_button_2d0);
            mZoomOutButton = findViewById(R.id.zoom_out_button_2d1);
            mSpeedText = findViewById(R.id.speed_text);
            mLoadingImage = findViewById(R.id.loading_image);
            mLoadingImage.setImageResource(R.drawable.ic_loading);
            // This first loading animation starts at once. The second one, below, only has its
            // drawable kept in mLoadingAnimation, where the access methods can start and stop it.
            AnimationDrawable mapLoadingAnimation = (AnimationDrawable) mLoadingImage.getDrawable();
            mapLoadingAnimation.start();
            mLoadingIndicator = findViewById(R.id.loading_indicator);
            mLoadingIndicator.setImageResource(R.drawable.ic_loading);
            mLoadingAnimation = (AnimationDrawable) mLoadingIndicator.getDrawable();
            mMeasureResultText = findViewById(R.id.measure_result_text);
            mCrosshairView = findViewById(R.id.crosshair_view);
            mZoomLabel = findViewById(R.id.zoom_label);
            mScaleBarContainer = findViewById(R.id.scale_bar_container);
            mCoordinatorLayout = findViewById(R.id.coordinator_layout);
            mBottomSheetContent = mCoordinatorLayout.findViewById(R.id.bottom_sheet_content);
            mBottomSheetContent.setVisibility(View.VISIBLE);
            mBottomSheet = BottomSheetBehaviorGoogleMapsLike.from(mBottomSheetContent);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // Anchors the sheet at 40% of the screen height; for example, 1920 pixels gives an
            // anchor of 768.
            mBottomSheet.anchorPoint = (int) (displaymetrics.heightPixels * 0.4f);
            mNearbyButton = findViewById(R.id.nearby_button);
            mCategoryGrid = findViewById(R.id.category_grid);
            // These listeners go on the grid bound to category_grid; setupCategoryGrid fills a
            // different grid, category_grid_5dd.
            mCategoryGrid.setOnItemClickListener(new PlaceItemClickListener(this));
            mCategoryGrid.setOnItemLongClickListener(new PlaceItemLongClickListener(this));
            mNearbyButton.setOnClickListener(new RecentLocationsClickListener(this));
            setupCategoryGrid();
            // Passes null, so the shortcuts task runs without a completion callback; onResume
            // later reloads with a DelayedCheckRunnable.
            loadInBackground(null);
            setupDrawer();
            // Binds the side search panel before setupBusinessList and applyPanelVisibility;
            // onBackPressed needs it when it checks whether that drawer is open.
            mSearchPanel = inflateFilterPanel(R.id.side_panel, true);
            setupBusinessList();
            prepareRefresh(false);

            // View.setForeground exists only from API 23, so older devices keep whatever
            // foreground the layout sets.
            if (Build.VERSION.SDK_INT >= 23) {
                findViewById(R.id.bottom_panel).setForeground(null);
                findViewById(R.id.toolbar).setForeground(null);
            }

            // Settings decide each panel except the bottom sheet, which is always requested as
            // shown.
            applyPanelVisibility(UiHelper.isRoutePanelEnabled(getApplicationContext()),
                    UiHelper.isCrosshairEnabled(getApplicationContext()),
                    true,
                    UiHelper.isScaleBarEnabled(getApplicationContext()),
                    UiHelper.isBusinessPanelEnabled(getApplicationContext()),
                    UiHelper.isZoomControlsEnabled(getApplicationContext()),
                    true);
            mCrosshairView.setOnClickListener(new ShowOptionsDialogListener(this));
            mCallButton.setOnClickListener(new NavigateClickListener(this));
            mMapControls.setOnClickListener(new OpenAboutListener(this));
            mProgressBar.setVisibility(View.INVISIBLE);
            mCompassButton.setOnClickListener(new ToggleInfoPanelListener(this));
            mMyLocationButton.setOnClickListener(new CenterOnPrimaryListener(this));
            mSearchButton.setOnClickListener(new CenterOnPrimaryClickListener(this));
            mMenuButton.setOnClickListener(new CenterOnSecondaryListener(this));
            mNavigateButton.setOnClickListener(new CenterOnSecondaryClickListener(this));
            mRecordButton.setOnClickListener(new RouteClickListener(this));
            mRecenterButton.setOnClickListener(new SearchClickListener(this));
            setupZoomButtons(mZoomInButton, mZoomOutButton);
            // The same runnable goes to the initial data fetch, which runs only when no point
            // categories are stored yet, and to LocationLoadTask, which runs after 10 seconds in
            // every case.
            final MapRefreshRunnable2 runnable = new MapRefreshRunnable2(this);
            if (PointCatDao.getAll(getApplicationContext(), false).size() == 0) {
                MapHelper.fetchInitialData(this, runnable);
            }
            mHandler.postDelayed(new LocationLoadTask(this, runnable), 10000L);
        } else {
            UiHelper.logEvent(this, "playservice_issue");
            UiHelper.setPlayIssue(this, true);
            // setCancelable(false) keeps the user from dismissing the dialog, so the only ways out
            // are the OK and exit buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.play_services_missing);
            builder.setPositiveButton(R.string.play_services_ok, new PlayServicesErrorOkListener(this));
            builder.setNegativeButton(R.string.exit_app, new ExitDialogClickListener(this));
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Runs on THREAD_POOL_EXECUTOR rather than AsyncTask's default serial executor, so the load
     * does not queue behind other AsyncTasks; the given runnable, which may be null, goes to the
     * task.
     */
    private void loadInBackground(final Runnable runnable) {
        new ShortcutsLoadTask(this, runnable).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Builds the eight tool tiles from pairs of title string and icon; each MenuEntry gets the
     * title id twice, once as title and once as id.
     */
    private void setupCategoryGrid() {
        GridView categoryGrid = findViewById(R.id.category_grid_5dd);
        List<Pair<Integer, Integer>> categories = Arrays.asList(
                new Pair<>(R.string.tool_where_am_i, R.drawable.category_icon_1),
                new Pair<>(R.string.tool_send_sms, R.drawable.category_icon_2),
                new Pair<>(R.string.menu_more_apps, R.drawable.category_icon_3),
                new Pair<>(R.string.tool_ruler, R.drawable.category_icon_4),
                new Pair<>(R.string.tool_area, R.drawable.category_icon_5),
                new Pair<>(R.string.tool_snapshot, R.drawable.category_icon_6),
                new Pair<>(R.string.menu_area_selector, R.drawable.category_icon_7),
                new Pair<>(R.string.menu_metro, R.drawable.category_icon_8)
        );
        ArrayList<MenuEntry> list = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            final Pair<Integer, Integer> pair = categories.get(i);
            MenuEntry entry = new MenuEntry(pair.first, pair.first, pair.second);
            // An entry whose title is menu_watch is marked highlighted until the is_watch_seen
            // preference becomes true.
            if (pair.first == R.string.menu_watch &&
                    !PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getBoolean("is_watch_seen", false)) {
                entry.highlighted = true;
            }
            list.add(entry);
        }
        OptionAdapter adapter = new OptionAdapter(this, list);
        categoryGrid.setAdapter(adapter);
        // Replaces any item-click listener already set on this grid, so MenuItemClickListener2
        // handles its taps.
        categoryGrid.setOnItemClickListener(new MenuItemClickListener2(this));
    }

    /**
     * If the sheet content is scrolled to the top, the sheet goes to state 5 and map_bottom_view
     * is shown at once; otherwise ScrollAnimator runs on a new thread to deal with the scrolled
     * content first.
     */
    private void collapseSheet() {
        if (mBottomSheetContent.getScrollY() == 0) {
            mBottomSheet.setState(5);
            findViewById(R.id.map_bottom_view).setVisibility(View.VISIBLE);
        } else {
            new Thread(new ScrollAnimator(this)).start();
        }
    }

    /**
     * mBusinessToggleButton is assigned in setupBusinessList, so this override depends on that
     * having run. onResume passes isBusinessVisible here, matching the icon choice in
     * setupBusinessList.
     */
    @Override
    public final void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        mBusinessToggleButton.setImageResource(nightMode ? R.drawable.ic_business_night : R.drawable.ic_business_day);
    }

    @Override
    protected final void onTouchMotion(MotionEvent event) {
        super.onTouchMotion(event);
        // Action 0 is MotionEvent.ACTION_DOWN and 2 is ACTION_MOVE. For example, a down followed
        // by four moves stops recording on the fourth move, when the count reaches 4.
        switch (event.getAction()) {
            case 0:
                mScrollCount = 0;
                break;
            case 2:
                this.mScrollCount += 1;
                if (this.mScrollCount > 3) {
                    setRecordingState(false);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onLocationUpdate(LatLng center, float speed, float bearing, float altitude) {
        // Converts m/s to km/h, each step rounded through MapHelper.roundDouble. For example, 25 m/s
        // gives 90 km/h, which takes the middle colour below.
        double speedKmh = MapHelper.roundDouble(MapHelper.roundDouble(speed, 3, 4) * 3.6, 0, 4);
        // While recording, the camera follows each fix at the current zoom. The bearing is stored
        // as mMeasureState.offset, state is reset to 0, and both go to moveCamera with the current
        // bottom padding.
        if (mMeasureState != null && mMeasureState.hideable) {
            mMeasureState.offset = bearing;
            mMeasureState.state = 0;
            moveCamera(this, map, center, false, map.getCameraPosition().zoom, mMeasureState.offset,
                    mMeasureState.state, getMapBottomPadding());
        }
        // The value shown is truncated by the int cast, so 89.9 km/h would appear as 89.
        mSpeedText.setText(Html.fromHtml("<h1><b>" + String.valueOf((int) speedKmh) + "</b></h1>" +
                "<small>km/h</small>"));
        // The tests are strict, so exactly 100 km/h gets the middle colour and exactly 80 km/h
        // gets the lowest one.
        if (speedKmh > 100) {
            mSpeedText.setTextColor(Color.RED);
            return;
        } else {
            if (speedKmh > 80) {
                mSpeedText.setTextColor(-366080);
                return;
            }
            mSpeedText.setTextColor(-11579569);
            return;
        }
    }

    /**
     * Asks for confirmation. Yes runs LoadLocationRunnable with the record and marker; no runs
     * RouteLoader with the marker.
     */
    @Override
    public final void onMarkerInfoRequested(MapMarker marker, JsonRecord record) {
        UiHelper.showConfirmDialog(this, R.string.confirm_title, R.string.confirm_message, R.string.yes, R.string.no,
                new LoadLocationRunnable(this, record, marker), new RouteLoader(this, marker));
    }

    @Override
    public final void onMapTapped(final LatLng point) {
        // A null point does not come from a real tap; it shows the saved toast and skips all
        // measuring.
        if (point == null) {
            MapHelper.makeToast(this, R.string.saved_toast, true).show();
            return;
        } else {
            if (mMode == MeasureMode.RULER) {
                // An empty mMarkers means no line exists yet for this measurement, because setMode
                // clears both together. Later taps append to the existing line, so the path grows
                // in tap order.
                if (mMarkers.size() > 0) {
                    List<LatLng> points = mRulerLine.getPoints();
                    points.add(point);
                    PolylineHandle line = mRulerLine;
                    try {
                        // Points are written through the underlying delegate; its checked
                        // RemoteException is rethrown as the unchecked RuntimeRemoteException,
                        // which is not caught here.
                        line.delegate.setPoints(points);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                } else {
                    PolylineOptions options = new PolylineOptions();
                    options.add(point);
                    options.zIndex(1000.0f);
                    options.color(-1442073545);
                    options.width(7.0f);
                    mRulerLine = map.addPolyline(options);
                }
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(point);
                // Every measuring point gets the same icon at scale 0.7, centred; the 0.5/0.5
                // anchor below puts the icon's centre on the tapped spot.
                markerOptions.icon(GhararFactory.buildAlignedIcon(getApplicationContext(), "",
                        BitmapFactory.decodeResource(getResources(), R.drawable.ic_point_marker),
                        0.7f,
                        false,
                        Gravity.CENTER));
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.draggable(false);
                mMarkers.add(map.addMarker(markerOptions));
                // Recomputes and shows the running total after every added point.
                updateMeasureResult();
            }

            // Separate if blocks are fine here, because mMode holds one value and only one block
            // can match.
            if (mMode == MeasureMode.AREA) {
                if (mMarkers.size() > 0) {
                    final List<LatLng> points = mAreaPolygon.getPoints();
                    // The polygon starts as [p1, p1], and each new point goes in before the last
                    // element so the ring stays closed. For example, after p2 it is [p1, p2, p1],
                    // and after p3 it is [p1, p2, p3, p1].
                    points.add(points.size() - 1, point);
                    LayerToggle polygon = mAreaPolygon;
                    try {
                        polygon.delegate.setPoints(points);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                } else {
                    final PolygonOptions options = new PolygonOptions();
                    options.add(point);
                    options.add(point);
                    options.zIndex(1000.0f);
                    options.strokeColor(2003627976);
                    options.fillColor(-1442073545);
                    options.strokeWidth(5.0f);
                    mAreaPolygon = map.addPolygon(options);
                }
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(point);
                markerOptions.icon(GhararFactory.buildAlignedIcon(getApplicationContext(), "",
                        BitmapFactory.decodeResource(getResources(), R.drawable.ic_point_marker),
                        0.7f,
                        false,
                        Gravity.CENTER));
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.draggable(false);
                mMarkers.add(map.addMarker(markerOptions));
                updateMeasureResult();
            }
            // Only outside measuring mode does a tap reach the base class's tap handling.
            if (mMode == MeasureMode.NONE) {
                super.onMapTapped(point);
            }
        }
    }

    /**
     * Returns true to show that the click was handled here. It records the marker so a later long
     * press can hide its info window, and it collapses the sheet only while the panels are
     * visible.
     */
    @Override
    public final boolean onMarkerClicked(MapMarker marker, JsonRecord record) {
        marker.showInfoWindow();
        mSkipNextTap = true;
        mSelectedMarker = marker;
        if (mPanelVisible) {
            collapseSheet();
        }
        return true;
    }

    /**
     * Runs on each camera change. It refreshes the zoom label, scale bar, map padding and
     * coordinates, then stores the new centre and zoom in mCameraState.
     */
    @Override
    protected final void onMapStateChanged() {
        float zoom = map.getCameraPosition().zoom;
        LatLng mapGroundCenter = getMapCenter();
        NumberFormat numberFormat = NumberFormat.getInstance();
        // One to two fraction digits in the default locale: zoom 15.01 shows as "15.01x" and zoom
        // 15 as "15.0x".
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMaximumFractionDigits(2);
        mZoomLabel.setText(numberFormat.format(zoom) + "x");
        // mScaleBar stays null until onMapSetupDone has created it.
        if (mScaleBar != null) {
            mScaleBar.invalidate();
        }
        setMapPadding(0, getMapBottomPadding(), 0, 0);
        mCoordinatesText.setText(getString(R.string.latitude_label)
                + mapGroundCenter.latitude + "\n" + getString(R.string.longitude_label) + mapGroundCenter.longitude);
        mCameraState = new Place(mapGroundCenter, zoom);
    }

    /**
     * While recording, this only resets the status text and hides the progress bar. Otherwise,
     * every camera move sends the current target to mLocationListener, if one is set.
     */
    @Override
    protected final void onCameraMove() {
        if (mMeasureState != null && mMeasureState.hideable) {
            mStatusText.setText(R.string.map_status_ready);
            mProgressBar.setVisibility(View.GONE);
        } else if (mLocationListener != null) {
            mLocationListener.onNext(map.getCameraPosition().target);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // If the map is not ready, this returns before calling super and leaves the flag set, so
        // the one-time work is tried again on the next focus change.
        if (this.mFirstWindowFocus) {
            if (map == null) {
                return;
            }
            // A per-launch counter kept in Preferences. The SMS permission prompt appears only
            // while it is between 1 and 4 and neither SEND_SMS nor RECEIVE_SMS has been granted.
            final int oldVersion = Preferences.getAppTime(getApplicationContext());
            if (oldVersion > 0 && oldVersion < 5) {
                if (!MapHelper.hasPermission(this, Manifest.permission.SEND_SMS)
                        && !MapHelper.hasPermission(this, Manifest.permission.RECEIVE_SMS)) {
                    UiHelper.showConfirmDialog(this, R.string.permission_title, R.string.sms_permission_message,
                            R.string.ok_button, R.string.cancel,
                            new SmsPermissionRunnable(this),
                            new EmptyRunnable(this));
                }
            }
            this.mFirstWindowFocus = false;
            // The counter moves past 0 only with a network connection; later launches count up
            // either way. For example, a first offline launch stays at 0, and onResume then shows
            // its offline dialog.
            if (oldVersion > 0 || MapHelper.isNetworkConnected(this)) {
                Preferences.setAppTime(this, oldVersion + 1);
            }
            BottomSheetBehaviorGoogleMapsLike<View> behavior = this.mBottomSheet;
            MapStateListener2 listener = new MapStateListener2(this);
            // The callbacks vector is created on demand, so MapStateListener2 can be added even
            // when the behaviour has no listeners yet.
            if (behavior.callbacks == null) {
                behavior.callbacks = new Vector<>();
            }
            behavior.callbacks.add(listener);
            // Sets the sheet to state 3 on first focus and shows the strip below the map with it.
            this.mBottomSheet.setState(3);
            findViewById(R.id.map_bottom_view).setVisibility(View.VISIBLE);
            MapHelper.reportAnalytics(getApplicationContext());
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Each group is compared with its current visibility, so animations run only on a real change.
     * Zoom controls always switch at once, without animation.
     */
    private void applyPanelVisibility(boolean showRoutePanel, boolean showCrosshair, boolean showBottomSheet,
                                      boolean showScaleBar, boolean showBusinessPanel, boolean showZoomControls,
                                      boolean animate) {
        if (!showZoomControls) {
            mZoomInButton.setVisibility(View.GONE);
            mZoomOutButton.setVisibility(View.GONE);
            mZoomLabel.setVisibility(View.GONE);
        } else {
            mZoomInButton.setVisibility(View.VISIBLE);
            mZoomOutButton.setVisibility(View.VISIBLE);
            mZoomLabel.setVisibility(View.VISIBLE);
        }
        if (!showCrosshair) {
            if (mCrosshairView.getVisibility() == View.VISIBLE) {
                if (animate) {
                    MapHelper.animateVisibility(getApplicationContext(), mCrosshairView, 2, View.INVISIBLE);
                } else {
                    mCrosshairView.setVisibility(View.INVISIBLE);
                }
            }
        } else if (mCrosshairView.getVisibility() != View.VISIBLE) {
            if (animate) {
                MapHelper.animateShow(getApplicationContext(), mCrosshairView, 2);
            } else {
                mCrosshairView.setVisibility(View.VISIBLE);
            }
        }
        // bottom_panel decides getMapBottomPadding, so every change here is followed by a scroll
        // task, either from the animation callback or 100 ms later on the handler, after the new
        // layout is in place.
        final View mapPanel = findViewById(R.id.bottom_panel);
        if (!showRoutePanel) {
            if (mapPanel.getVisibility() == View.VISIBLE) {
                if (animate) {
                    MapHelper.animateVisibilityWithCallback(getApplicationContext(), mapPanel, 1,
                            View.GONE, new ScrollMapTask(this));
                } else {
                    mapPanel.setVisibility(View.GONE);
                    mHandler.postDelayed(new SafeScrollMapTask(this), 100L);
                }
            }
        } else if (mapPanel.getVisibility() != View.VISIBLE) {
            if (animate) {
                MapHelper.animateShowWithCallback(getApplicationContext(), mapPanel, 1,
                        new ScrollMapRunner(this));
            } else {
                mapPanel.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new SafeScrollMapRunner(this), 100L);
            }
        }
        findViewById(R.id.map_extra_panel);
        // Hiding moves the sheet to state 6 and hides map_bottom_view. Showing does something only
        // when the sheet is in state 6, and then goes through collapseSheet.
        if (!showBottomSheet) {
            mBottomSheet.setState(6);
            findViewById(R.id.map_bottom_view).setVisibility(View.GONE);
        } else if (mBottomSheet.state == 6) {
            collapseSheet();
        }
        View toolbar = findViewById(R.id.toolbar);
        // Queries the stored business categories on every call; the toolbar is shown only when the
        // setting allows it and at least one such category exists.
        int markersSize = PointCatDao.queryByTypes(this, new ArrayList<>(Arrays.asList(CategoryType.BUISSINESS))).size();
        if (showBusinessPanel && markersSize != 0) {
            if (toolbar.getVisibility() != View.VISIBLE) {
                if (animate) {
                    MapHelper.animateShow(getApplicationContext(), toolbar, 7);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        } else if (toolbar.getVisibility() == View.VISIBLE) {
            // With no business categories the toolbar is hidden directly even when animate is
            // true.
            if (animate && markersSize > 0) {
                MapHelper.animateVisibility(getApplicationContext(), toolbar, 7, View.GONE);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
        // Both branches of the scale-bar step end the method, so any new step must go above this
        // point.
        if (!showScaleBar) {
            if (this.mScaleBarContainer.getVisibility() == View.VISIBLE) {
                this.mScaleBarContainer.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (this.mScaleBarContainer.getVisibility() != View.VISIBLE) {
            this.mScaleBarContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: with bottom_panel visible and 150 pixels tall, this returns 150 plus
     * MapHelper.dpFromPx(context, 12). With the panel hidden it returns only that second value,
     * and it returns 0 when the layout has no such view.
     */
    public final int getMapBottomPadding() {
        View bottomPanel = findViewById(R.id.bottom_panel);
        if (bottomPanel == null) {
            return 0;
        }
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            return bottomPanel.getHeight() + MapHelper.dpFromPx(getApplicationContext(), 12);
        } else {
            return MapHelper.dpFromPx(getApplicationContext(), 12);
        }
    }

    private void showModeGuideFor(int modeIndex) {
        if (Build.VERSION.SDK_INT > 11) {
            // The four arrays are parallel: index 0 is the search guide and index 1 the ruler
            // guide, each with its own target view, texts and target scale.
            int[] mapItemIds = {R.id.guide_target_search, R.id.recenter_button_2cc};
            int[] headlineResIds = {R.string.guide_search_headline, R.string.guide_ruler_headline};
            int[] descResIds = {R.string.guide_search_description, R.string.guide_ruler_description};
            float[] zoomFactors = {1.7f, 1.0f};
            if (modeIndex < 0 || modeIndex >= 2) return;
            // The typeface is loaded from assets again on every guide shown; the same face is used
            // for title and description.
            final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_UltraLight.ttf");
            ShowcaseTarget target = new ShowcaseTarget(mapItemIds[modeIndex], this);
            new ShowcaseBuilder(this, true)
                    .setTarget(target)
                    .setTitle(headlineResIds[modeIndex])
                    .setDescription(descResIds[modeIndex])
                    .applyDefaultStyle()
                    .setTypefaces(tf, tf)
                    .setCancelable(false)
                    .setTargetScale(zoomFactors[modeIndex])
                    .setListener(new AdvanceStepListener(this, modeIndex))
                    .show();
        }
    }


    @Override
    protected final void updateMapPadding() {
        // Uses the same padding as onMapStateChanged, so both ways of refreshing agree.
        setMapPadding(0, getMapBottomPadding(), 0, 0);
    }

    /**
     * Static, so any Activity can show it; the OK button's listener has no effect beyond closing
     * the dialog.
     */
    public static void showPermissionDialog(Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.gps_off_title);
        alertDialogBuilder.setMessage(R.string.gps_off_message);
        alertDialogBuilder.setPositiveButton(R.string.ok_button, new NoOpDialogListener());
        alertDialogBuilder.show();
    }

    public final void openRoutingActivity(final boolean followMode, long startAtId,
                                          String markerTitle, int markerId, String catName) {
        // Nothing is launched when checkWebView returns false. Request code 16 makes
        // onActivityResult move the camera to the location the routing screen returns.
        if (checkWebView()) {
            Intent intent = buildSearchIntent(false, startAtId, markerTitle, 0, catName);
            startActivityForResult(intent, 16);
        }
    }

    /**
     * Always clears the previous measurement first: it hides the result text and removes the line,
     * polygon and point markers. So switching straight from RULER to AREA leaves nothing behind.
     */
    public final void setMode(MeasureMode mode) {
        final ImageButton recenterButton = findViewById(R.id.recenter_button_2cc);
        mMode = mode;
        mMeasureResultText.setVisibility(View.GONE);
        if (mRulerLine != null) {
            mRulerLine.remove();
        }
        if (mAreaPolygon != null) {
            LayerToggle polygon = mAreaPolygon;
            try {
                polygon.delegate.remove();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        if (mMarkers != null) {
            for (MapMarker marker : mMarkers) {
                marker.remove();
            }
        }
        // An unmodifiable view over the cluster markers. The list cannot be changed through it,
        // but setVisible on each marker still works, hiding places during measuring and showing
        // them again in NONE.
        Collection<MapMarker> places = Collections.unmodifiableCollection(clusterManager.markerCollection.markers);
        switch (mode) {
            case RULER:
                recenterButton.setImageResource(R.drawable.ic_mode_ruler);
                MapHelper.animateShow(getApplicationContext(), recenterButton, 6);
                // The new empty list and the nulled line make the next tap start a fresh
                // measurement in onMapTapped.
                mMarkers = new ArrayList<>();
                mRulerLine = null;
                // The guide appears only the first time; the preference is then written with
                // commit, so later visits show a short toast instead.
                if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("is_ruler_guid_showed", false)) {
                    showModeGuideFor(0);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putBoolean("is_ruler_guid_showed", true);
                    editor.commit();
                } else {
                    MapHelper.makeToast(this, R.string.guide_done_toast, false).show();
                }
                // In measuring mode the recenter button turns into a reset control that leaves the
                // mode.
                recenterButton.setOnClickListener(new ResetMapModeListener(this));
                for (MapMarker place : places) {
                    place.setVisible(false);
                }
                break;
            case AREA:
                recenterButton.setImageResource(R.drawable.ic_mode_area);
                MapHelper.animateShow(getApplicationContext(), recenterButton, 6);
                mMarkers = new ArrayList<>();
                mAreaPolygon = null;
                if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("is_area_guid_showed", false)) {
                    // This inline guide always uses index 0, the search target with the area
                    // texts. The shown flag is written even when the SDK check skips the guide.
                    if (Build.VERSION.SDK_INT > 11) {
                        int[] mapItemIds = {R.id.guide_target_search, R.id.recenter_button_2cc};
                        int[] headlineResIds = {R.string.guide_area_headline, R.string.guide_ruler_headline};
                        int[] descResIds = {R.string.guide_area_description, R.string.guide_ruler_description};
                        float[] zoomFactors = {1.7f, 1.0f};
                        int index = 0;
                        final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_UltraLight.ttf");
                        ShowcaseTarget target = new ShowcaseTarget(mapItemIds[0], this);
                        new ShowcaseBuilder(this, true)
                                .setTarget(target)
                                .setTitle(headlineResIds[index])
                                .setDescription(descResIds[index])
                                .applyDefaultStyle()
                                .setTypefaces(tf, tf)
                                .setCancelable(false)
                                .setTargetScale(zoomFactors[index])
                                .setListener(new AdvanceStepCallback(this, 0))
                                .show();
                    }
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putBoolean("is_area_guid_showed", true);
                    editor.commit();
                } else {
                    MapHelper.makeToast(this, R.string.guide_hidden_toast, false).show();
                }
                recenterButton.setOnClickListener(new ResetMapModeClickListener(this));
                for (MapMarker place : places) {
                    place.setVisible(false);
                }
                break;
            case NONE:
            default:
                // In NONE, mMarkers keeps the old list of markers that were already removed from
                // the map; the next measuring mode replaces it.
                MapHelper.animateVisibility(getApplicationContext(), recenterButton, 6, View.GONE);
                for (MapMarker place : places) {
                    place.setVisible(true);
                }
                break;
        }
    }

    /**
     * Exceptions while showing the info window or logging end the method quietly; when one occurs
     * before the skip flag is set, the next long press is handled normally.
     */
    @Override
    protected final void onPromotedPointClicked(final Pair<PlaceRecord, MapMarker> pair) {
        try {
            pair.second.showInfoWindow();
            mSkipNextTap = true;
            UiHelper.logAnalyticsEvent(getApplicationContext(), pair.first.name, "promoted_point", "view");
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final void onMapLongPressed(final LatLng point) {
        // After a marker click, the long press only hides that marker's info window. Otherwise it
        // toggles the panels when the sheet is in state 5 or 6, and collapses the sheet in any
        // other state. The flag is cleared in every case.
        if (mSkipNextTap) {
            if (mSelectedMarker != null) {
                mSelectedMarker.hideInfoWindow();
            }
        } else {
            if (mBottomSheet.state == 5 || mBottomSheet.state == 6) {
                togglePanel(true);
            } else {
                collapseSheet();
            }
        }
        mSkipNextTap = false;
    }

    @Override
    protected final void onMapSetupDone() {
        super.onMapSetupDone();
        // The container is looked up again here so this works even if it runs before onCreate has
        // bound the views.
        mScaleBarContainer = findViewById(R.id.scale_bar_container);
        // 800 by 800 pixels, and rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, so the scale bar
        // sits at the container's bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(800, 800);
        params.addRule(12);
        // The scale bar needs the map, which is why it is made here rather than in onCreate; until
        // then mScaleBar stays null.
        mScaleBar = new ScaleBar(this, map);
        mScaleBar.setLayoutParams(params);
        mScaleBarContainer.addView(mScaleBar);
    }


    public final void setupDrawer() {
        // An entry with all ids 0 serves as the separator between the first three items and the
        // rest.
        MenuEntry separator = new MenuEntry(0, 0, 0);
        separator.highlighted = false;
        List<MenuEntry> entries = Arrays.asList(
                new MenuEntry(R.string.menu_markers, R.string.menu_markers, R.drawable.menu_icon_1),
                new MenuEntry(R.string.menu_sms_modules, R.string.menu_sms_modules, R.drawable.menu_icon_2),
                new MenuEntry(R.string.menu_reminders, R.string.menu_reminders, R.drawable.menu_icon_3),
                separator,
                new MenuEntry(R.string.menu_settings, R.string.menu_settings, R.drawable.menu_icon_4),
                new MenuEntry(R.string.menu_directions, R.string.menu_directions, R.drawable.menu_icon_5),
                new MenuEntry(R.string.menu_store, R.string.menu_store, R.drawable.menu_icon_6),
                new MenuEntry(R.string.menu_rate_app, R.string.menu_rate_app, R.drawable.menu_icon_7),
                new MenuEntry(R.string.menu_faq, R.string.menu_faq, R.drawable.menu_icon_8)
        );
        mDrawerLayout = findViewById(R.id.drawer_layout_170);
        ListView mDrawerList = findViewById(R.id.drawer_list);
        mDrawerContent = findViewById(R.id.drawer_content);
        MenuAdapter adapter = new MenuAdapter(this, entries);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new MainMenuItemClickListener(this));
        // The share-named view acts as the settings button; the login button's parent, not the
        // button itself, is what updateLoginState hides or shows.
        final ImageButton settingsButton = findViewById(R.id.menu_share);
        final ImageButton helpButton = findViewById(R.id.help_button);
        final ImageButton bugButton = findViewById(R.id.bug_button);
        mLoginButton = findViewById(R.id.login_button);
        mFavoriteButton = findViewById(R.id.favorite_button);
        mShareButton = findViewById(R.id.share_button);
        mUserNameText = findViewById(R.id.name);
        mRoutingInfoText = findViewById(R.id.routing_info_text);
        helpButton.setOnClickListener(new AboutUsClickListener(this));
        settingsButton.setOnClickListener(new DrawerButtonClickListener(this));
        bugButton.setOnClickListener(new HelpClickListener3(this));
        mFavoriteButton.setOnClickListener(new ConfirmDialogClickListener(this));
        mShareButton.setOnClickListener(new LoginClickListener(this));
        mLoginButton.setOnClickListener(new LoginWithLocationClickListener(this));
    }

    private void setupBusinessList() {
        final List<Category> markerData = PointCatDao.queryByTypes(
                this, new ArrayList<>(Arrays.asList(CategoryType.BUISSINESS)));
        // Keeps at most the first four business categories; for example, six stored gives four
        // rows, two gives two, and none gives an empty list.
        List<Category> MarkerData = markerData.subList(0, Math.min(markerData.size(), 4));
        mBusinessList = findViewById(R.id.business_list);
        mBusinessToggleButton = findViewById(R.id.business_toggle_button);
        // The same visible-equals-night icon mapping as onNightModeChanged.
        mBusinessToggleButton.setImageResource((UiHelper.isBusinessVisible(this) ? R.drawable.ic_business_night
                : R.drawable.ic_business_day));
        final List<ImageItem> items = new ArrayList<>();
        for (Category category : MarkerData) {
            items.add(new ImageItem(category.pointId, category.title2, category.getPosition()));
        }
        final ImageListAdapter adapter = new ImageListAdapter(this, items);
        mBusinessList.setAdapter(adapter);
        mBusinessList.setOnItemClickListener(new QuickSearchItemClickListener(this));
        mBusinessToggleButton.setOnClickListener(new ToggleClickListener7(this));
    }

    /**
     * The thresholds add up: each block runs when the old version is below its bound. For example,
     * old version 100 runs all five blocks, from the highest bound down, and 107 runs the 117, 109
     * and 108 blocks.
     */
    private void migrateFromVersion(int oldVersion) {
        MapHelper.updateMarketVersion(getApplicationContext(), oldVersion);
        if (oldVersion < 117) {
            UiHelper.setSyncFlag(getApplicationContext(), false);
            MapHelper.syncFcmIfNeeded(getApplicationContext());
            if (UiHelper.isUserLoggedIn(getApplicationContext())) {
                Analytics.getInstance().track("loged_in");
            }
            MapHelper.reportPurchaseState(getApplicationContext());
        }
        if (oldVersion < 109) {
            if (MapHelper.isLoggedIn(getApplicationContext())) {
                MapHelper.startBackgroundSync(getApplicationContext());
            }
        }
        if (oldVersion < 108) {
            if (Preferences.isRemoteEnabled(getApplicationContext())) {
                UiHelper.showDialog(this, getString(R.string.store_not_installed_title), getString(R.string.store_install_message));
            }
        }
        if (oldVersion < 105) {
            // Failures in the two cleanup steps are ignored, so the migration never stops
            // onCreate.
            try {
                UiHelper.setCachedData(getApplicationContext(), "");
            } catch (Exception ignore) {
            }
        }
        if (oldVersion < 103) {
            try {
                PointDao.deleteAll(getApplicationContext());
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Does nothing before the first measuring mode, while mMarkers is still null. In NONE neither
     * branch matches, so the text stays as setMode left it, which is hidden.
     */
    private void updateMeasureResult() {
        if (mMarkers != null) {
            String result;
            String suffix;
            if (mMode.equals(MeasureMode.RULER)) {
                // The code treats this total as meters. For example, 2500 shows as "2.50" with the
                // kilometer unit and 850 as "850.00" with the meter unit.
                float distance = MapHelper.totalDistance(mMarkers);
                DecimalFormat decim = new DecimalFormat("#,###,###,##0.00");
                if (distance >= 1000) {
                    result = decim.format(distance / 1000);
                    suffix = getString(R.string.unit_kilometer);
                } else {
                    result = decim.format(distance);
                    suffix = getString(R.string.unit_meter);
                }
                mMeasureResultText.setText(getString(R.string.measure_distance_label) + " : " + result + " " + suffix);
                mMeasureResultText.setVisibility(View.VISIBLE);
            }
            if (mMode.equals(MeasureMode.AREA)) {
                // Area in square meters: for example, 2,500,000 shows as "2.50" with the
                // square-kilometer unit and 40,000 as "40,000.00" with the square-meter unit.
                // Separators follow the default locale.
                double area = MapHelper.polygonArea(mMarkers);
                DecimalFormat decim = new DecimalFormat("#,###,###,##0.00");
                if (area >= 1000000) {
                    result = decim.format(area / 1000000);
                    suffix = getString(R.string.unit_square_kilometer);
                } else {
                    result = decim.format(area);
                    suffix = getString(R.string.unit_square_meter);
                }
                mMeasureResultText.setText(getString(R.string.measure_area_label) + " : " + result + " " + suffix);
                mMeasureResultText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a map, as on the Play-services failure path, none of the resume work runs.
        if (map == null) {
            return;
        }
        // After a marker deletion elsewhere, the map is refreshed, the flag is cleared and the
        // business icon is refreshed.
        if (MapHelper.isMarkerDeleted(getApplicationContext())) {
            refreshMap();
            MapHelper.saveMarkerDeleted(this, false);
            onNightModeChanged(UiHelper.isBusinessVisible(getApplicationContext()));
        }
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("GO_TO_STORE", false)) {
            // The flag is cleared before StoreActivity starts, so the store opens only once per
            // request.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            editor.putBoolean("GO_TO_STORE", false);
            editor.commit();
            Intent intent = new Intent(getApplicationContext(), StoreActivity.class);
            intent.putExtra("refrence_method", "map_onresume");
            intent.putExtra("current_location", getCurrentLatLng());
            startActivity(intent);
        }
        // The counter is still 0 and there is no network, so a dialog that cannot be cancelled is
        // shown; its button goes through FinishDialogClickListener.
        if (Preferences.getAppTime(getApplicationContext()) == 0 && !MapHelper.isNetworkConnected(this)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.quick_search_offline_title);
            alertDialogBuilder.setMessage(R.string.offline_message);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(R.string.ok_button,
                    new FinishDialogClickListener(this));
            alertDialogBuilder.show();
        }
        // togglePanel flips mPanelVisible, so calling it while the panels are hidden shows them
        // again.
        if (!mPanelVisible) {
            mSheetPending = false;
            togglePanel(true);
        }
        applyPanelVisibility(UiHelper.isRoutePanelEnabled(getApplicationContext()),
                UiHelper.isCrosshairEnabled(getApplicationContext()),
                true,
                UiHelper.isScaleBarEnabled(getApplicationContext()),
                UiHelper.isBusinessPanelEnabled(getApplicationContext()),
                UiHelper.isZoomControlsEnabled(getApplicationContext()),
                true);
        // Reloads the shortcuts on every resume; DelayedCheckRunnable is handed to the load task.
        loadInBackground(new DelayedCheckRunnable(this));
        updateLoginState();
    }

    private void updateLoginState() {
        // Logged in shows name, details, favorite and share and hides the login row; logged out
        // does the reverse.
        if (UiHelper.isUserLoggedIn(getApplicationContext())) {
            mUserNameText.setText(UiHelper.getUserName(getApplicationContext()));
            mRoutingInfoText.setText(UiHelper.getUserDetails(getApplicationContext()));
            ((View) mLoginButton.getParent()).setVisibility(View.GONE);
            mFavoriteButton.setVisibility(View.VISIBLE);
            mShareButton.setVisibility(View.VISIBLE);
            mUserNameText.setVisibility(View.VISIBLE);
            mRoutingInfoText.setVisibility(View.VISIBLE);
        } else {
            ((View) mLoginButton.getParent()).setVisibility(View.VISIBLE);
            mFavoriteButton.setVisibility(View.GONE);
            mShareButton.setVisibility(View.GONE);
            mUserNameText.setVisibility(View.GONE);
            mRoutingInfoText.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the old flag before overwriting it, so the start or stop toast appears only on a real
     * change. Stopping also resets the stored bearing offset to 0.
     */
    private void setRecordingState(boolean recording) {
        boolean currentStatus = mMeasureState.hideable;
        if (recording) {
            mRecordButton.setImageResource(R.drawable.ic_record_stop);
            mMeasureState.state = 0;
            if (!currentStatus) {
                MapHelper.makeToast(this, R.string.recording_started, true).show();
            }
        } else {
            mRecordButton.setImageResource(R.drawable.ic_record_start);
            mMeasureState.state = 0;
            mMeasureState.offset = 0.0f;
            if (currentStatus) {
                MapHelper.makeToast(this, R.string.recording_stopped, true).show();
            }
        }
        mMeasureState.hideable = recording;
    }


    @Override
    protected void onDestroy() {
        // Nothing is saved without a map, which also means a launch without Play services leaves
        // the last saved centre unchanged.
        if (map == null) {
            super.onDestroy();
            return;
        }
        // The tile provider's order is saved and then the provider is closed. Errors here and in
        // the position save below are swallowed, so super.onDestroy always runs.
        try {
            if (BaseMapActivity.tileOverlay != null &&
                BaseMapActivity.tileOverlay.provider != null) {
                ((OfflineTileProvider) BaseMapActivity.tileOverlay.provider).saveOrder();
                ((OfflineTileProvider) BaseMapActivity.tileOverlay.provider).close2();
            }
        } catch (Exception ignore) {
        }
        try {
            LatLng current_location = getMapCenter();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            // Stored as strings, the form that onCreate parses with Double.valueOf.
            editor.putString("last_map_lat",  String.valueOf(current_location.latitude));
            editor.putString("last_map_lng", String.valueOf(current_location.longitude));
            editor.commit();
        } catch (Exception ignore) {
        }
        super.onDestroy();
    }

    public final void showRoutingDialog(final Context context, final CreationType itemType, final int itemId) {
        ContactSelectFragment dialog = ContactSelectFragment.newInstance(8, itemId);
        dialog.contactSelectListener = new SaveLocationListener(this, context, itemType);
        // The cast needs context to be a FragmentActivity; any other Context throws
        // ClassCastException.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "ii");
    }

    @Override
    public void finish() {
        // Closes the session of a running UiHelper.sService, if any, before the activity finishes.
        if (UiHelper.sService != null) {
            UiHelper.sService.connection.getSession().close();
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes, in this order: the main drawer, then the search drawer, then an open sheet.
        // Only when the sheet is in state 5 or 6 does it leave a measuring mode, and only after
        // that does default back handling run.
        try {
            if (mDrawerLayout.isDrawerOpen(mDrawerContent)) {
                mDrawerLayout.closeDrawer(mDrawerContent);
                return;
            }
            if (mDrawerLayout.isDrawerOpen(mSearchPanel)) {
                mDrawerLayout.closeDrawer(mSearchPanel);
                return;
            }
            if (mBottomSheet.state == 5 || mBottomSheet.state == 6) {
                if (!mMode.equals(MeasureMode.NONE)) {
                    setMode(MeasureMode.NONE);
                    return;
                }
            } else {
                collapseSheet();
                return;
            }
        } catch (Exception ignored) {}
        super.onBackPressed();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks the JVM for a collection; the runtime decides whether one happens.
        System.gc();
    }

    private void togglePanel(final boolean showMarkerInfo) {
        this.mPanelVisible = !mPanelVisible;
        // From API 21 the change is shown as a fade over the parent of the map container.
        if (Build.VERSION.SDK_INT >= 21) {
            ViewGroup sceneRoot = (ViewGroup) findViewById(R.id.map_container_295).getParent();
            TransitionManager.beginDelayedTransition(sceneRoot, new Fade());
        }
        if (mPanelVisible) {
            findViewById(R.id.map_container_295).setVisibility(View.VISIBLE);
            applyPanelVisibility(UiHelper.isRoutePanelEnabled(getApplicationContext()),
                    UiHelper.isCrosshairEnabled(getApplicationContext()),
                    true,
                    UiHelper.isScaleBarEnabled(getApplicationContext()),
                    UiHelper.isBusinessPanelEnabled(getApplicationContext()),
                    UiHelper.isZoomControlsEnabled(getApplicationContext()),
                    true);
        } else {
            try {
                findViewById(R.id.map_container_295).setVisibility(View.GONE);
                // Hides every panel, the bottom sheet included, always with animation; errors are
                // swallowed so the flag stays flipped either way.
                applyPanelVisibility(false, false, false,
                        false, false, false, true);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void startActivityForResult(final Intent data, final int reqCode) {
        // A launch that throws, for example when no activity can handle the intent, is swallowed;
        // onActivityResult is then not called for that request.
        try {
            super.startActivityForResult(data, reqCode);
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onActivityResult(final int reqCode, final int result, final Intent data) {
        super.onActivityResult(reqCode, result, data);
        // Finishes at once when the map never got set up.
        if (map == null) {
            finish();
            return;
        }
        switch (reqCode) {
            case 326: {
                // 0 is Activity.RESULT_CANCELED, so leaving the splash screen closes the app; any
                // other result goes on to deep-link handling from the launch intent.
                if (result == 0) {
                    finish();
                } else {
                    boolean byLink = UiHelper.handleDeepLink(this, getIntent(), true);
                    UiHelper.logAnalyticsEvent(getApplicationContext(), "sepehr_open_app", "sepehr_open_app", "by_link_" + byLink);
                }
            }
            break;
            case 16:
            case 17:
                if (data != null) {
                    LatLng loc = (LatLng) data.getParcelableExtra("map_new_loc");
                    // Used when the result has no zoom extra, 17 by default. A result of -1
                    // (RESULT_OK) also opens the marker info at that location 600 ms after the
                    // camera move starts.
                    float zoom = data.getFloatExtra("map_new_zoom", 17f);
                    moveCamera(getApplicationContext(), map, loc, false, zoom, 0.0f, 0.0f, getMapBottomPadding());
                    if (result == -1) {
                        mHandler.postDelayed(new MarkerInfoRunnable(this, loc), 600L);
                    }
                }
                break;
            default:
                // 1132 is the request code that run uses for an authentication intent from the
                // account manager.
                if (result == -1 && reqCode == 1132 && data != null) {
                    new StringBuilder("Result: ").append(data.getExtras());
                }
            break;
        }
    }

    @Override
    public void run(final AccountManagerFuture<Bundle> fut) {
        String res = "";
        try {
            Bundle results = fut.getResult();
            Intent startAuthIntent = results.getParcelable(AccountManager.KEY_INTENT);
            if (startAuthIntent != null) {
                startActivityForResult(startAuthIntent, 1132);
            }
            res = results.toString();
        } catch (OperationCanceledException | AuthenticatorException | IOException e) {
            res = e.getMessage();
        }
        final String finalResult = res;
        runOnUiThread(new NoOpLabelRunnable(this, finalResult));
    }

    /** The panels are shown as the settings say. */
    public final void refreshState(boolean animate) {
        // Same settings as onResume, but the caller chooses whether the changes animate; the
        // bottom sheet is always requested as shown.
        applyPanelVisibility(UiHelper.isRoutePanelEnabled(this), UiHelper.isCrosshairEnabled(this), true, UiHelper.isScaleBarEnabled(this),
                UiHelper.isBusinessPanelEnabled(this), UiHelper.isZoomControlsEnabled(this), animate);
    }

    @Override
    public void setLoadingIndicator(final boolean loading) {
        // Posted to the UI thread, so background tasks can call this directly; INVISIBLE keeps the
        // bar's space in the layout when loading stops.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }
}
