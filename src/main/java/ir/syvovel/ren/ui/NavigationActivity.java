/*
 * Runs a turn-by-turn navigation screen: it takes a saved route or a destination from the
 * launching intent, requests a route along the path that routeMode selects (background tasks or a
 * hidden WebView's calcRoute script), and draws the polyline plus a pager of step fragments. Each
 * location fix then goes through updateNavigation, which picks the current step, tests whether the
 * user is on the route, plays voice cues, moves the camera ahead and refreshes remaining distance
 * and time. currentRoute, currentStep, srcPlace, desPlace, waypoints and navMode are shared state,
 * and the static accessors let listener, task and bridge classes reach private members. initExtras
 * binds the views that the navigation methods use.
 */
package ir.syvovel.ren.ui;

import ir.syvovel.ren.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.VisibleRegion;

import ir.syvovel.ren.direction.DirectionActivity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GoogleMapHandle;
import unnamed.CircleHandle;
import unnamed.MapMarker;
import unnamed.PolylineHandle;
import unnamed.DirectionDao;
import unnamed.PointCatDao;
import unnamed.PointDao;
import unnamed.DirectionsPagerAdapter;
import unnamed.RouteStepFragment;
import unnamed.DirectionsHelper;
import unnamed.Route;
import unnamed.Distance;
import unnamed.Duration;
import unnamed.Step;
import unnamed.ListSubmitRunnable;
import unnamed.CreationType;
import unnamed.DefaultLocation;
import unnamed.GhararFactory;
import unnamed.MapHelper;
import unnamed.Place;
import unnamed.SharedPoint;
import unnamed.JsonRecord;
import unnamed.PlaceRecord;
import unnamed.Category;
import unnamed.CategoryType;
import unnamed.MapFollowMode;
import unnamed.ItemHashMap;
import unnamed.RouteToggleClickListener;
import unnamed.LocationShareClickListener;
import unnamed.DarkhasteClickListener;
import unnamed.HomeLocationClickListener;
import unnamed.WorkLocationClickListener;
import unnamed.CurrentLocationClickListener;
import unnamed.MyLocationClickListener;
import unnamed.RouteSaveClickListener;
import unnamed.AlternativeRoutesClickListener;
import unnamed.SearchClickListener2;
import unnamed.InitMarkersRunnable;
import unnamed.VoiceToggleClickListener;
import unnamed.ClearRouteClickListener;
import unnamed.CloseClickListener;
import unnamed.TopMarginAnimation;
import unnamed.ResetTopMarginRunnable;
import unnamed.LocationSelectedCallback;
import unnamed.ShowCurrentRouteRunnable;
import unnamed.PlayerStartListener;
import unnamed.SoundPreparedListener;
import unnamed.LoopingPreparedListener;
import unnamed.AdjustPaddingRunnable;
import unnamed.StartRouteTask;
import unnamed.LoadRouteTask2;
import unnamed.RefreshRouteTask;
import unnamed.ReroutePlanTask;
import unnamed.LoadMapHtmlRunnable2;
import unnamed.LoadWebContentTask;
import unnamed.RefreshPositionRunnable;
import unnamed.AutoRedirectRunnable;
import unnamed.OpenLocationSettingsListener2;
import unnamed.DismissDialogListener6;
import unnamed.LocationUpdateRunnable;
import unnamed.MapMarkerListener2;
import unnamed.ToggleFlagRunnable;
import unnamed.InvokeRefreshRunnable;
import unnamed.RouteCallback;
import unnamed.NavigationRouteCallback;
import unnamed.NavigationRefreshRunnable;
import unnamed.LoggingChromeClient;
import unnamed.ConsoleForwardChromeClient;
import unnamed.LogChromeClient;
import unnamed.ErrorLoggingWebViewClient;
import unnamed.ViewResetRunnable;
import unnamed.RouteSelectionListener;
import unnamed.NavigationClickListener;
import unnamed.EmptyDialogClickListener;
import unnamed.SnapshotCallback;
import unnamed.WebPageLoadTask;
import unnamed.DelayedRefreshRunnable;
import unnamed.NavigationStartRunnable;
import unnamed.PolylineDrawRunnable;
import unnamed.ModeOrdinalMap;
import unnamed.QuickSearchClickListener;
import unnamed.TagSearchClickListener;
import unnamed.LocateClickListener;
import unnamed.JsLocationBridge;
import unnamed.DirectionsJsBridge;
import unnamed.NavigationJsBridge;
import unnamed.Constants;
import unnamed.PointRecord;
import unnamed.ContactSelectFragment;
import unnamed.PhotoPickerFragment;
import unnamed.ArcMenuDialog;
import unnamed.UiHelper;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;

public class NavigationActivity extends BaseMapActivity {
    /**
     * Route polyline colors. drawRoute and applyMapStyle pick ROUTE_COLOR_DAY when mapStyle is 2
     * and ROUTE_COLOR_NIGHT for any other style, so both places must change together.
     */
    private static int ROUTE_COLOR_DAY = -1434639113, ROUTE_COLOR_NIGHT = -1429516801;
    /**
     * 60,000 ms. It is read only through getRefreshIntervalMs, which helper classes call.
     */
    private static int REFRESH_INTERVAL_MS = 1000 * 60;
    /**
     * Lower and upper bounds for the on-route test in updateNavigation. A path distance below
     * DISTANCE_RANGE[0] (after subtracting the fix accuracy) counts as on route. Between the
     * bounds, each value turns into a factor that climbs from 0 toward 1, and the two factors are
     * added together.
     */
    private static final float[] DISTANCE_RANGE = {40, 70}, BEARING_RANGE = {40, 80};
    /**
     * Static, so it is shared by every instance of this activity. onLocationChanged fills it only
     * when the log_user_location preference is on, and empties it each time a batch is handed to
     * ListSubmitRunnable.
     */
    private static ArrayList<Location> locationLog = new ArrayList<>();
    /**
     * Created in onCreate on the main thread, so every runnable posted here runs on the UI thread.
     * onDestroy removes the runnables it owns from it.
     */
    private Handler handler;
    private ImageButton myLocationButton;
    private ImageButton searchButton;
    private ImageButton followButton;
    private TextView distanceText;
    private View topAnchor;
    private View bottomAnchor;
    private WebView routeWebView;
    private TextView speedText;
    private ViewPager viewPager;
    private View mapFrame;
    /**
     * Set once the user has come within 30 of the current step's start point. The next fix more
     * than 30 away then advances currentStep, and showRouteSteps clears the flag for a fresh
     * route.
     */
    private boolean stepAdvanced;
    /**
     * The last voice cue played: its distance band, the time and the step index. updateNavigation
     * compares these against the next cue so that one band of one step is not spoken again on
     * every fix.
     */
    private PointRecord lastAnnouncement;
    /**
     * Plays step announcements. playStepAnnouncement and releasePlayers replace or free it, and
     * static accessors expose it to the prepared and start listeners.
     */
    private MediaPlayer voicePlayer;
    /**
     * Set from outside through setSoundPlayer. releasePlayers stops and frees it together with
     * voicePlayer.
     */
    private MediaPlayer soundPlayer;
    /**
     * AutoRedirectRunnable, posted 5000 ms after the user leaves the route. cancelResumeFollow
     * removes it when the user is back on the route, when the route is reset and in onDestroy.
     */
    private Runnable resumeFollowRunnable;
    private ImageButton routeSaveButton;
    private Button alternativesButton;
    private RelativeLayout drawerPanel;
    private DrawerLayout drawerLayout;
    private View routingProgressLayout;
    private Button shareLocationButton;
    private ImageButton currentLocationButton;
    private ImageButton homeButton;
    private ImageButton workButton;
    private Button darkhasteButton;
    /**
     * Time onCreate ran. onBackPressed returns RESULT_OK only when the screen was open for more
     * than 60 seconds.
     */
    private long startTime;
    /**
     * Time of the last location batch sent. onLocationChanged sends a new batch only after 30
     * seconds have passed since then.
     */
    private long lastLogTime;
    private MapMarker infoMarker;
    /**
     * Value of UiHelper's option captured in onPause, so that onResume can put back whatever the
     * screen had while it was in front.
     */
    private boolean gpsEnabledOnPause;
    /**
     * Value of UiHelper's option before onCreate switched it off. onPause restores it, so the
     * option is off only while this screen is in the foreground.
     */
    private boolean gpsEnabledOnCreate;
    private MapMarker destMarker;
    private TextView timeText;
    /**
     * Estimated arrival: the time the route steps were shown plus the route's duration in seconds.
     * updateRemainingInfo counts the minutes left from it.
     */
    private Date arrivalTime;
    private ImageButton routeToggleButton;
    /**
     * End-of-route marker placed by showRouteSteps. It is removed before a new one is added and in
     * clearNavigation.
     */
    private MapMarker routeMarker;
    private WebView mainWebView;
    private Uri photoUri;
    private Button clearRouteButton;
    private Button closeButton;
    private MapMarker locationMarker;
    /**
     * Accuracy circle, created on the first updateLocationMarkers call. Later calls only move its
     * center.
     */
    private CircleHandle accuracyCircle;
    /**
     * Flat marker rotated to the heading. It is the only location marker left visible after each
     * update.
     */
    private MapMarker headingMarker;
    private DirectionsPagerAdapter pagerAdapter;
    /**
     * One RouteStepFragment per route step, in step order, so a pager position equals a step
     * index. updateNavigation reads the fragment at the pager's current item.
     */
    private ArrayList<RouteStepFragment> fragments;
    private Place srcPlace;
    private Place desPlace;
    /**
     * Priority last passed into a routing path. The route tasks read it back through
     * getRouteOption.
     */
    private int routeOption;
    /**
     * Extra flag last passed into a routing path. The route tasks read it back through
     * getRouteFlag.
     */
    private boolean routeFlag;
    /**
     * Filled in initExtras from DirectionsHelper.getRandomTip and handed to ReroutePlanTask.
     * setServerKey can replace it.
     */
    private String serverKey;
    /**
     * Filled in initExtras from DirectionsHelper.getRandomName and handed to StartRouteTask.
     * setWebKey can replace it.
     */
    private String webKey;
    private TextView distanceUnitText;
    /**
     * Created in initExtras together with refreshRunnable. Both are given out through static
     * getters for other classes to post.
     */
    private Handler refreshHandler;
    private Runnable refreshRunnable;
    private RelativeLayout infoPanel;
    private TextView arrivalTimeText;
    private LinearLayout sheetLayout;
    /**
     * Bridge for the point-detail page in sheetWebView. Its loaded flag decides whether back
     * presses and the status bar are handed to that page.
     */
    private NavigationJsBridge navJsBridge;
    /**
     * Bridge for the hidden route page. It is created only when routeMode is hpk or hnk, and its
     * loaded and refreshPending flags steer routeWith.
     */
    private DirectionsJsBridge routeJsBridge;
    /**
     * Bridge for mainWebView. When its loaded flag is true, back presses are sent to the page as
     * javascript:backPressed().
     */
    private JsLocationBridge locationJsBridge;
    private SimpleDateFormat timeFormat;
    private MediaPlayer muteSoundPlayer;
    private ImageButton compassButton;
    private ImageButton tagSearchButton;
    private TextView headerText;
    private RelativeLayout sheetHeader;
    private WebView sheetWebView;
    private PlaceRecord selectedPoint;
    private PlaceRecord pendingPoint;
    private List<Category> categories;
    private ImageButton quickSearchButton;
    private View sheetScrim;
    private View sheetCover;
    /**
     * Routing path key read from UiHelper.getRouteMode in initExtras. routeWith switches on it, so
     * it must be set before any route is requested.
     */
    private String routeMode;
    /**
     * The WebPageLoadTask running for the displayed point. It is cancelled before another one
     * starts and when the detail sheet closes.
     */
    private AsyncTask<String, String, String> geocodeTask;
    /**
     * Position routing started from. The 30 % and 70 % progress events in updateNavigation measure
     * from this point.
     */
    private LatLng routeStartPoint;
    /**
     * Progress milestone reached: 0 before the 30 % event, 1 before the 70 % event, 2 after both.
     * routeWith sets it back to 0.
     */
    private int progressStep;
    public Step currentStep;
    public RelativeLayout topOverlay;
    public Route currentRoute;
    public View mapContainer;
    /**
     * Camera behavior. TRACKING and TRANKING_TILT make updateNavigation move the camera, and
     * TRANKING_TILT also tilts it and looks ahead of the car.
     */
    private MapFollowMode followMode = MapFollowMode.TRANKING_TILT;
    /**
     * When true, updateNavigation still computes the camera target but does not move the camera.
     */
    private boolean cameraLocked = false;
    /**
     * True while the user is on the route. Only the change from true to false posts the
     * AutoRedirectRunnable.
     */
    private boolean autoFollow = true;
    private boolean voiceEnabled = true;
    private HashMap<String, PolylineHandle> polylineMap = new ItemHashMap(this);
    /**
     * Toggled by togglePanelVisibility. applyNavMode shows the panels again whenever this is
     * false.
     */
    private boolean panelVisible = true;
    /**
     * Set when a route is requested for a destination from the intent. showRouteSteps then saves
     * that route once and clears the flag.
     */
    private boolean pendingDirectionLoad = false;
    /**
     * Set by a marker or promoted-point tap so that the following map long press hides the info
     * window instead of toggling the panels.
     */
    private boolean skipNextTap = false;
    /**
     * Place at 0,0 with zoom 15, handed to helpers through getDefaultPlace.
     */
    private Place defaultPlace = new Place(new LatLng(0, 0), 15);
    /**
     * Mode last applied by applyNavMode. onTouchMotion skips the delayed route view while it
     * equals MODE_MANUAL.
     */
    private int navMode = Constants.MODE_IDLE;
    /**
     * Bearing kept from the last fix faster than 2 km/h. The tilted camera uses it when the speed
     * is 1 km/h or less.
     */
    private float lastBearing = 0;
    private LatLng lastLatLng = new LatLng(0, 0);
    /**
     * Saved points replaced as a whole through setSavedPoints.
     */
    private ArrayList<PlaceRecord> savedPoints = new ArrayList<>();
    /**
     * Points currently on the map, replaced as a whole through setVisiblePoints.
     */
    private ArrayList<PlaceRecord> visiblePoints = new ArrayList<>();
    /**
     * While true, scrollToPage leaves the pager alone. pauseAutoScroll sets it and
     * clearUserScrolling resets it.
     */
    private boolean userScrolling = false;
    /**
     * Time of the last progress and speed log. updateNavigation logs again only when more than 30
     * seconds have passed.
     */
    private long lastProgressTime = 0;
    /**
     * Intermediate stops passed to every routing path. They come from the add_locs extra, and
     * resetRoute replaces them with an empty list.
     */
    private ArrayList<LatLng> waypoints = new ArrayList<>();
    /**
     * Copy of the log_user_location preference, which defaults to false. onLocationChanged returns
     * early while it is false.
     */
    private boolean logLocations = false;
    /**
     * Each runnable below is created once per activity, because Handler.removeCallbacks only
     * cancels posts of that same instance.
     */
    private Runnable initMarkersRunnable = new InitMarkersRunnable(this);
    private Runnable showRouteRunnable = new ShowCurrentRouteRunnable(this);
    private Runnable refreshPositionRunnable = new RefreshPositionRunnable(this);
    private Runnable toggleFlagRunnable = new ToggleFlagRunnable(this);

    /**
     * Static bridge methods: each one reads, writes or calls a single private member, so that
     * separate listener, task and bridge classes that hold the activity can reach it.
     */
    public static void callUpdateBackState(NavigationActivity activity) {
        activity.updateBackState();
    }

    public static MediaPlayer getVoicePlayer(NavigationActivity activity) {
        return activity.voicePlayer;
    }

    public static MediaPlayer getSoundPlayer(NavigationActivity activity) {
        return activity.soundPlayer;
    }

    public static MediaPlayer getMuteSoundPlayer(NavigationActivity activity) {
        return activity.muteSoundPlayer;
    }

    public static void callAnimateRoutingProgress(NavigationActivity activity) {
        activity.animateRoutingProgress();
    }

    public static void callClearNavigation(NavigationActivity activity) {
        activity.clearNavigation();
    }

    public static String getRouteMode(NavigationActivity activity) {
        return activity.routeMode;
    }

    public static String getServerKey(NavigationActivity activity) {
        return activity.serverKey;
    }

    public static WebView getRouteWebView(NavigationActivity activity) {
        return activity.routeWebView;
    }

    public static WebView getMainWebView(NavigationActivity activity) {
        return activity.mainWebView;
    }

    public static int getRefreshIntervalMs() {
        return REFRESH_INTERVAL_MS;
    }

    public static Runnable getResumeFollowRunnable(NavigationActivity activity) {
        return activity.resumeFollowRunnable;
    }

    public static Place getDefaultPlace(NavigationActivity activity) {
        return activity.defaultPlace;
    }

    public static List getCategories(NavigationActivity activity) {
        return activity.categories;
    }

    public static LatLng getLastLatLng(NavigationActivity activity) {
        return activity.lastLatLng;
    }

    public static ArrayList getVisiblePoints(NavigationActivity activity) {
        return activity.visiblePoints;
    }

    public static Place getSrcPlace(NavigationActivity activity) {
        return activity.srcPlace;
    }

    public static int getRouteOption(NavigationActivity activity) {
        return activity.routeOption;
    }

    public static boolean getRouteFlag(NavigationActivity activity) {
        return activity.routeFlag;
    }

    public static ViewPager getViewPager(NavigationActivity activity) {
        return activity.viewPager;
    }

    public static PlaceRecord getSelectedPoint(NavigationActivity activity) {
        return activity.selectedPoint;
    }

    public static WebView getSheetWebView(NavigationActivity activity) {
        return activity.sheetWebView;
    }

    public static View getSheetCover(NavigationActivity activity) {
        return activity.sheetCover;
    }

    public static void callLoadRouteHtml(NavigationActivity activity) {
        activity.loadRouteHtml();
    }

    public static Runnable getRefreshRunnable(NavigationActivity activity) {
        return activity.refreshRunnable;
    }

    public static Handler getRefreshHandler(NavigationActivity activity) {
        return activity.refreshHandler;
    }

    public static void callHideMainSheet(NavigationActivity activity) {
        activity.hideMainSheet();
    }

    /**
     * Setters in this group return the value they stored, so callers can use them inside an
     * expression.
     */
    public static MediaPlayer setSoundPlayer(NavigationActivity activity, MediaPlayer player) {
        activity.soundPlayer = player;
        return player;
    }

    public static Uri setPhotoUri(NavigationActivity activity, Uri photoUri) {
        activity.photoUri = photoUri;
        return photoUri;
    }

    public static LatLng setLastLatLng(NavigationActivity activity, LatLng lastLatLng) {
        activity.lastLatLng = lastLatLng;
        return lastLatLng;
    }

    public static Route setCurrentRoute(NavigationActivity activity, Route route) {
        activity.currentRoute = route;
        return route;
    }

    public static Place setSrcPlace(NavigationActivity activity, Place srcPlace) {
        activity.srcPlace = srcPlace;
        return srcPlace;
    }

    /**
     * Sets pendingPoint to null and returns null.
     */
    public static PlaceRecord clearPendingPoint(NavigationActivity activity, PlaceRecord point) {
        activity.pendingPoint = null;
        return null;
    }

    public static String setWebKey(NavigationActivity activity, String webKey) {
        activity.webKey = webKey;
        return webKey;
    }

    public static ArrayList setSavedPoints(NavigationActivity activity, ArrayList savedPoints) {
        activity.savedPoints = savedPoints;
        return savedPoints;
    }

    public static void callApplyNavMode(NavigationActivity activity, int mode) {
        activity.applyNavMode(mode);
    }

    public static void callScheduleLocationUpdate(NavigationActivity activity, Location location, float zoom, boolean animate) {
        activity.scheduleLocationUpdate(location, zoom, animate);
    }

    public static void callSetArrivalTime(NavigationActivity activity, Date date) {
        activity.setArrivalTime(date);
    }

    public static boolean isCameraLocked(NavigationActivity activity) {
        return activity.cameraLocked;
    }

    public static boolean setCameraLocked(NavigationActivity activity, boolean locked) {
        activity.cameraLocked = locked;
        return locked;
    }

    public static Uri getPhotoUri(NavigationActivity activity) {
        return activity.photoUri;
    }

    public static ImageButton getCurrentLocationButton(NavigationActivity activity) {
        return activity.currentLocationButton;
    }

    public static String setServerKey(NavigationActivity activity, String serverKey) {
        activity.serverKey = serverKey;
        return serverKey;
    }

    public static ArrayList setVisiblePoints(NavigationActivity activity, ArrayList visiblePoints) {
        activity.visiblePoints = visiblePoints;
        return visiblePoints;
    }

    public static void callSetDestination(NavigationActivity activity, Place destination) {
        activity.setDestination(destination);
    }

    public static void callShowPointDetail(NavigationActivity activity, PlaceRecord point) {
        activity.showPointDetail(point);
    }

    /**
     * Sets userScrolling to false and returns false, which lets scrollToPage move the pager again.
     */
    public static boolean clearUserScrolling(NavigationActivity activity, boolean scrolling) {
        activity.userScrolling = false;
        return false;
    }

    public static TextView getSpeedText(NavigationActivity activity) {
        return activity.speedText;
    }

    public static PlaceRecord setSelectedPoint(NavigationActivity activity, PlaceRecord point) {
        activity.selectedPoint = point;
        return point;
    }

    public static boolean setVoiceEnabled(NavigationActivity activity, boolean enabled) {
        activity.voiceEnabled = enabled;
        return enabled;
    }

    public static ImageButton getMyLocationButton(NavigationActivity activity) {
        return activity.myLocationButton;
    }

    public static void callHidePointDetail(NavigationActivity activity) {
        activity.hidePointDetail();
    }

    public static ImageButton getTagSearchButton(NavigationActivity activity) {
        return activity.tagSearchButton;
    }

    public static ArrayList getSavedPoints(NavigationActivity activity) {
        return activity.savedPoints;
    }

    public static int getNavMode(NavigationActivity activity) {
        return activity.navMode;
    }

    public static MapMarker getLocationMarker(NavigationActivity activity) {
        return activity.locationMarker;
    }

    public static Route getCurrentRoute(NavigationActivity activity) {
        return activity.currentRoute;
    }

    public static View getMapFrame(NavigationActivity activity) {
        return activity.mapFrame;
    }

    public static RelativeLayout getInfoPanel(NavigationActivity activity) {
        return activity.infoPanel;
    }

    public static LinearLayout getSheetLayout(NavigationActivity activity) {
        return activity.sheetLayout;
    }

    public static JsLocationBridge getLocationJsBridge(NavigationActivity activity) {
        return activity.locationJsBridge;
    }

    public static void callLoadWebContent(NavigationActivity activity) {
        activity.loadWebContent();
    }

    public static void callShowExitConfirm(NavigationActivity activity) {
        activity.showExitConfirm();
    }

    public static RelativeLayout getDrawerPanel(NavigationActivity activity) {
        return activity.drawerPanel;
    }

    public static DrawerLayout getDrawerLayout(NavigationActivity activity) {
        return activity.drawerLayout;
    }

    public static Place getDesPlace(NavigationActivity activity) {
        return activity.desPlace;
    }

    public static ArrayList getWaypoints(NavigationActivity activity) {
        return activity.waypoints;
    }

    public static boolean isVoiceEnabled(NavigationActivity activity) {
        return activity.voiceEnabled;
    }

    public static void callRaiseVolumeIfLow(NavigationActivity activity) {
        activity.raiseVolumeIfLow();
    }

    public static void callReleasePlayers(NavigationActivity activity) {
        activity.releasePlayers();
    }

    public static void callCancelResumeFollow(NavigationActivity activity) {
        activity.cancelResumeFollow();
    }

    public static Handler getHandler(NavigationActivity activity) {
        return activity.handler;
    }

    /**
     * Static so that any Activity can show it. The positive button's OpenLocationSettingsListener2
     * receives the activity and the negative button's listener does not.
     */
    public static void showLocationDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.gps_off_title);
        builder.setMessage(R.string.location_access_message);
        builder.setPositiveButton(R.string.settings_button, new OpenLocationSettingsListener2(activity));
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener6());
        builder.show();
    }

    /**
     * The order matters: saveFinishedDirection reads desPlace, so it must run before resetRoute
     * clears it. The new destination is set next, the routing layout is shown, and routing starts
     * with beginRouting(false), which also hides any point detail. The request is logged last,
     * once srcPlace and desPlace are both set.
     */
    public static void restartRoute(NavigationActivity activity, LatLng latLng, String refrenceMethod) {
        activity.saveFinishedDirection("newDirection");
        activity.resetRoute();
        activity.setDestination(new Place(latLng));
        activity.applyNavMode(Constants.MODE_ROUTING);
        activity.beginRouting(false);
        activity.logRouteRequest(NavigationActivity.class.getSimpleName() + "/" + refrenceMethod);
    }

    /**
     * Animates the parent of mainWebView into view. InvokeRefreshRunnable is passed as the
     * callback and receives the activity.
     */
    public static void showRefreshPrompt(NavigationActivity activity) {
        MapHelper.animateShowWithCallbacks(activity, (View) activity.mainWebView.getParent(), 9, new InvokeRefreshRunnable(activity), null);
    }

    /**
     * Blocks automatic pager scrolling for delayMs ms; each call restarts that timer.
     */
    public static void pauseAutoScroll(NavigationActivity activity, int delayMs) {
        activity.userScrolling = true;
        activity.handler.removeCallbacks(activity.toggleFlagRunnable);
        activity.handler.postDelayed(activity.toggleFlagRunnable, delayMs);
    }

    public static void registerPolyline(NavigationActivity activity, Route route, PolylineHandle polylineHandle) {
        route.copyright = polylineHandle.getId();
        activity.polylineMap.put(route.copyright, polylineHandle);
    }

    /**
     * Takes one of three paths. Offline, it only shows the offline message dialog. Logged in, it
     * opens a PhotoPickerFragment without attachments, with the point's category title as the
     * place name, or an empty string when the category is null. Otherwise it opens LoginActvity
     * for request code 3325 with the current position and a reference method.
     */
    public static void startTrafficComment(NavigationActivity activity, PlaceRecord place) {
        if (!MapHelper.isNetworkConnected((Context) activity)) {
            activity.showExitConfirm();
            return;
        }
        if (MapHelper.isLoggedIn(activity)) {
            PhotoPickerFragment pickerFragment = PhotoPickerFragment.newInstance();
            pickerFragment.showAttachments = false;
            Category category = place.getPoint(activity.getApplicationContext());
            // An empty name is used when the point has no category.
            pickerFragment.placeName = category != null ? category.title2 : "";
            pickerFragment.photoCallback = new SnapshotCallback(activity, place, pickerFragment);
            pickerFragment.show(activity.getSupportFragmentManager(), "");
            return;
        }
        // The login screen gets the current position and a reference method string, and its result
        // returns under request code 3325.
        Intent login = new Intent(activity, LoginActvity.class);
        login.putExtra("current_location", activity.getCurrentLatLng());
        login.putExtra("refrence_method", NavigationActivity.class.getSimpleName() + "/commentOnTraffic");
        activity.startActivityForResult(login, 3325);
        MapHelper.makeToast(activity, R.string.login_needed, false).show();
    }

    public static List<Integer> newIntegerList() {
        return new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the map only. Views are bound and routing starts later in initExtras.
        super.onCreate(savedInstanceState);
        this.setLightStatusBar();
        handler = new Handler();
        setContentView(R.layout.activity_navigation);
        // Saves the option's current value before switching it off, so onPause can restore what
        // the rest of the app had.
        gpsEnabledOnCreate = UiHelper.isOptionEnabled(getApplicationContext());
        UiHelper.setOptionEnabled(getApplicationContext(), false);
        // Arrays.asList with a single Category gives a one-element list holding the cached
        // category with id 5.
        categories = Arrays.asList(PointCatDao.getCached(getApplicationContext(), 5L, true));
        LatLng center = DefaultLocation.location;
        float zoomLevel = 15;
        // If the intent has extras but no map_new_loc, center becomes null here and falls back
        // below to the current position, not to DefaultLocation.
        if (getIntent() != null && getIntent().getExtras() != null) {
            center = getIntent().getExtras().getParcelable("map_new_loc");
            // Zoom stays at 15 unless map_new_zoom is present.
            if (getIntent().hasExtra("map_new_zoom"))
                zoomLevel = getIntent().getExtras().getFloat("map_new_zoom");
        }
        if (center == null)
            center = getCurrentLatLng();
        initMap(center, zoomLevel, true, true, false);
        startTime = System.currentTimeMillis();
        lastLogTime = System.currentTimeMillis();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        logLocations = prefs.getBoolean("log_user_location", false);
    }

    /**
     * stop and release are wrapped one by one, so a stop that throws still lets release run. Each
     * field is then set to null so later null checks treat that player as gone. muteSoundPlayer is
     * not touched here.
     */
    private void releasePlayers() {
        if (soundPlayer != null) {
            try { soundPlayer.stop(); } catch (Exception ignored) {}
            try { soundPlayer.release(); } catch (Exception ignored) {}
            soundPlayer = null;
        }
        if (voicePlayer != null) {
            try { voicePlayer.stop(); } catch (Exception ignored) {}
            try { voicePlayer.release(); } catch (Exception ignored) {}
            voicePlayer = null;
        }
    }

    /**
     * The context must be a FragmentActivity, because the dialog is shown through its support
     * fragment manager. LocationSelectedCallback receives the selection along with the item type.
     */
    public final void showRoutingDialog(Context context, CreationType itemType, int flag) {
        ContactSelectFragment selectFragment = ContactSelectFragment.newInstance(8, flag);
        selectFragment.contactSelectListener = new LocationSelectedCallback(this, context, itemType);
        selectFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "ii");
    }

    /**
     * Raises the music stream to its maximum only when it is below 60 % of it. Example: a maximum
     * of 15 gives a threshold of 9.0, so volume 8 is raised to 15 with a toast, while volume 9 is
     * left alone. Any exception from the audio service is swallowed.
     */
    private void raiseVolumeIfLow() {
        try {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0.6F * maxVolume) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) maxVolume, 0);
                MapHelper.makeToast(this, R.string.volume_raised, 1).show();
            }
        } catch (Exception ignored) {}
    }

    /**
     * In the two tracking modes followButton is shown and works as the voice toggle. Its icon
     * follows voiceEnabled, and the looping mute sound starts only while a route exists. In the
     * other follow modes the button is animated away.
     */
    public final void updateRecenterButton() {
        if (followMode.equals(MapFollowMode.TRACKING) || followMode.equals(MapFollowMode.TRANKING_TILT)) {
            if (followButton.getVisibility() != View.VISIBLE) {
                MapHelper.animateShow(getApplicationContext(), followButton, 6);
            }
            if (!voiceEnabled) {
                followButton.setImageResource(R.drawable.ic_voice_off);
                stopMuteSound();
            } else {
                followButton.setImageResource(R.drawable.ic_voice_on);
                if (currentRoute != null) {
                    startMuteSound();
                }
            }
        } else if (followButton.getVisibility() == View.VISIBLE) {
            MapHelper.animateVisibility(getApplicationContext(), followButton, 6, View.GONE);
        }
    }

    /**
     * Cancels any pending showRouteRunnable and runs initMarkersRunnable at once. It pairs with
     * scheduleRouteView, which does the opposite.
     */
    public final void showRouteView(int delayMs) {
        if (showRouteRunnable != null)
            handler.removeCallbacks(showRouteRunnable);
        initMarkersRunnable.run();
    }

    /**
     * Cancels any pending initMarkersRunnable and runs showRouteRunnable, at once when delayMs is
     * 0 or after delayMs otherwise. Touch releases and closing a point detail call it with 5000,
     * and recenterMap calls it with 2000.
     */
    public final void scheduleRouteView(int delayMs) {
        if (initMarkersRunnable != null)
            handler.removeCallbacks(initMarkersRunnable);
        if (delayMs == 0)
            showRouteRunnable.run();
        else
            handler.postDelayed(showRouteRunnable, delayMs);
    }

    /**
     * Picks a value from the current speed in km/h: below 18 it returns 25, below 28 it returns
     * 40, and anything else returns 70. Callers compare it with a distance, so at 20 km/h a step
     * start within 40 counts as reached.
     */
    private float getSpeedLimit() {
        Location location = getCurrentLocation();
        float speed = location.getSpeed() * 3.6F;
        if (speed < 18) return 25;
        if (speed < 28) return 40;
        return 70;
    }

    /**
     * Plays the sound for one maneuver; a null step plays only "o_b.mp3". speed is compared as
     * passed in, and the navigation loop passes Location.getSpeed() converted to km/h.
     */
    private void playStepAnnouncement(Step step, int distanceMeters, float speed) {
        // Remains empty unless distanceMeters is exactly one of the cue distances matched in the
        // switch below.
        String distanceSound = "";
        // A null step plays only the opening sound and returns before any release or arrival
        // handling.
        if (step == null) {
            voicePlayer = DirectionsHelper.createSoundPlayer(getApplicationContext(), "o_b.mp3", new PlayerStartListener(this));
            return;
        }
        boolean isDestination = false;
        String soundFile;
        String instruction;

        // Maps a maneuver to a sound asset and a text. Some maneuvers share assets: uturn-left and
        // uturn-right reuse sl.mp3 and sr.mp3, and out-way reuses slr.mp3. Any other maneuver
        // falls back to d.mp3.
        switch (step.maneuver) {
            case "turn-left":
                soundFile = "l.mp3";
                instruction = "\u0628\u0647 \u0686\u067e \u0628\u067e\u06cc\u0686\u06cc\u062f";
                break;
            case "turn-right":
                soundFile = "r.mp3";
                instruction = "\u0628\u0647 \u0631\u0627\u0633\u062a \u0628\u067e\u06cc\u0686\u06cc\u062f";
                break;
            case "keep-left":
                soundFile = "kl.mp3";
                instruction = "\u0627\u0632 \u0633\u0645\u062a \u0686\u067e \u062d\u0631\u06a9\u062a \u06a9\u0646\u06cc\u062f";
                break;
            case "keep-right":
                soundFile = "kr.mp3";
                instruction = "\u0627\u0632 \u0633\u0645\u062a \u0631\u0627\u0633\u062a \u0628\u0631\u0627\u0646\u06cc\u062f";
                break;
            case "merge":
                soundFile = "m.mp3";
                instruction = "\u062f\u0631 \u0627\u062f\u0627\u0645\u0647 \u0645\u0633\u06cc\u0631 \u0628\u0647 \u062e\u06cc\u0627\u0628\u0627\u0646 \u0628\u0639\u062f\u06cc \u0628\u067e\u06cc\u0648\u0646\u062f\u06cc\u062f";
                break;
            case "straight":
                soundFile = "s.mp3";
                instruction = "\u0645\u0633\u062a\u0642\u06cc\u0645 \u0627\u062f\u0627\u0645\u0647 \u062f\u0647\u06cc\u062f";
                break;
            case "turn-sharp-left":
                soundFile = "sl.mp3";
                instruction = "\u0641\u0648\u0631\u0627 \u0628\u0647 \u0686\u067e \u0628\u067e\u06cc\u0686\u06cc\u062f";
                break;
            case "turn-sharp-right":
                soundFile = "sr.mp3";
                instruction = "\u0641\u0648\u0631\u0627 \u0628\u0647 \u0631\u0627\u0633\u062a \u0628\u067e\u06cc\u0686\u06cc\u062f";
                break;
            case "uturn-left":
                soundFile = "sl.mp3";
                instruction = "\u06a9\u0627\u0645\u0644\u0627 \u0628\u0647 \u0686\u067e \u0628\u067e\u06cc\u0686\u06cc\u062f";
                break;
            case "uturn-right":
                soundFile = "sr.mp3";
                instruction = "\u06a9\u0627\u0645\u0644\u0627 \u0628\u0647 \u0631\u0627\u0633\u062a \u0628\u067e\u06cc\u0686\u06cc\u062f";
                break;
            case "uturn":
                soundFile = "u.mp3";
                instruction = "\u062f\u0631 \u062f\u0648\u0631\u0628\u0631\u06af\u0631\u062f\u0627\u0646 \u062f\u0648\u0631 \u0628\u0632\u0646\u06cc\u062f";
                break;
            case "turn-slight-left":
                soundFile = "sll.mp3";
                instruction = "\u0627\u0646\u062f\u06a9\u06cc \u0628\u0647 \u0686\u067e \u0628\u067e\u06cc\u0686\u06cc\u062f";
                break;
            case "turn-slight-right":
                soundFile = "slr.mp3";
                instruction = "\u0627\u0646\u062f\u06a9\u06cc \u0628\u0647 \u0631\u0627\u0633\u062a \u0628\u067e\u06cc\u0686\u06cc\u062f";
                break;
            case "ramp-left":
                soundFile = "rl.mp3";
                instruction = "\u0627\u0632 \u0686\u067e \u0628\u0631\u0627\u0646\u06cc\u062f";
                break;
            case "ramp-right":
                soundFile = "rr.mp3";
                instruction = "\u0627\u0632 \u0631\u0627\u0633\u062a \u0628\u0631\u0627\u0646\u06cc\u062f";
                break;
            case "fork-left":
                soundFile = "fl.mp3";
                instruction = "\u062f\u0631 \u0645\u062d\u0644 \u0627\u0646\u0634\u0639\u0627\u0628 \u0627\u0632 \u0633\u0645\u062a \u0686\u067e \u062d\u0631\u06a9\u062a \u06a9\u0646\u06cc\u062f";
                break;
            case "fork-right":
                soundFile = "fr.mp3";
                instruction = "\u062f\u0631 \u0645\u062d\u0644 \u0627\u0646\u0634\u0639\u0627\u0628 \u0627\u0632 \u0633\u0645\u062a \u0631\u0627\u0633\u062a \u062d\u0631\u06a9\u062a \u06a9\u0646\u06cc\u062f";
                break;
            case "roundabout-left":
            case "roundabout-right":
                soundFile = "q.mp3";
                instruction = "\u062f\u0631 \u0645\u06cc\u062f\u0627\u0646 \u060c \u0645\u0637\u0627\u0628\u0642 \u0631\u0627\u0647\u0646\u0645\u0627 \u0627\u0632 \u062e\u0631\u0648\u062c\u06cc \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f";
                // exit_1 and exit_2 are tested as if/else-if, but exits 3 to 5 are independent
                // ifs. When an instruction contains several exit texts, the last match among 3, 4
                // and 5 wins.
                if (step.instruction.contains(getString(R.string.roundabout_exit_1))) {
                    soundFile = "q1.mp3";
                    instruction = "\u062f\u0631 \u0645\u06cc\u062f\u0627\u0646 \u060c \u0627\u0632 \u062e\u0631\u0648\u062c\u06cc \u0627\u0648\u0644 \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f";
                } else if (step.instruction.contains(getString(R.string.roundabout_exit_2))) {
                    soundFile = "q2.mp3";
                    instruction = "\u062f\u0631 \u0645\u06cc\u062f\u0627\u0646 \u060c \u0627\u0632 \u062e\u0631\u0648\u062c\u06cc \u062f\u0648\u0645 \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f";
                }
                if (step.instruction.contains(getString(R.string.roundabout_exit_3))) {
                    soundFile = "q3.mp3";
                    instruction = "\u062f\u0631 \u0645\u06cc\u062f\u0627\u0646 \u060c \u0627\u0632 \u062e\u0631\u0648\u062c\u06cc \u0633\u0648\u0645 \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f";
                }
                if (step.instruction.contains(getString(R.string.roundabout_exit_4))) {
                    soundFile = "q4.mp3";
                    instruction = "\u062f\u0631 \u0645\u06cc\u062f\u0627\u0646 \u060c \u0627\u0632 \u062e\u0631\u0648\u062c\u06cc \u0686\u0647\u0627\u0631\u0645 \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f";
                }
                if (step.instruction.contains(getString(R.string.roundabout_exit_5))) {
                    soundFile = "q5.mp3";
                    instruction = "\u062f\u0631 \u0645\u06cc\u062f\u0627\u0646 \u060c \u0627\u0632 \u062e\u0631\u0648\u062c\u06cc \u067e\u0646\u062c\u0645 \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f";
                }
                break;
            case "out-way":
                soundFile = "slr.mp3";
                instruction = "\u0627\u0646\u062f\u06a9\u06cc \u0628\u0647 \u0631\u0627\u0633\u062a \u0628\u067e\u06cc\u0686\u06cc\u062f";
                break;
            case "destination":
                // With cue distance 0, as updateNavigation sends when the step start is within
                // range, 0 is never above the threshold, so the arrival sound plays and the route
                // ends. At 50 and 20 km/h the threshold is 40, so 50 > 40 plays d1.mp3 instead and
                // the route continues.
                if (distanceMeters > getSpeedLimit()) {
                    soundFile = "d1.mp3";
                    instruction = "\u0628\u0647 \u0645\u0642\u0635\u062f \u0645\u06cc\u0631\u0633\u06cc\u062f";
                } else {
                    soundFile = "d2.mp3";
                    instruction = "\u0634\u0645\u0627 \u0628\u0647 \u0645\u0642\u0635\u062f \u0631\u0633\u06cc\u062f\u06cc\u062f";
                    isDestination = true;
                }
                break;
            default:
                soundFile = "d.mp3";
                instruction = "\u0645\u0637\u0627\u0628\u0642 \u0631\u0627\u0647\u0646\u0645\u0627 \u062d\u0631\u06a9\u062a \u06a9\u0646\u06cc\u062f";
                break;
        }

        // Only these exact distances pick a distance sound. At 150 the whole cue is dropped when
        // the speed is above 60 or below 10, and no earlier player is released in that case.
        if (distanceMeters > 0) {
            new StringBuilder().append(distanceMeters).append(" \u0645\u062a\u0631 \u062f\u06cc\u06af\u0631 ").append(instruction);
            switch (distanceMeters) {
                case 50:
                    distanceSound = "50.mp3";
                    break;
                case 150:
                    distanceSound = "150.mp3";
                    if (speed > 60 || speed < 10)
                        return;
                    break;
                case 500:
                    distanceSound = "500.mp3";
                    break;
                case 1000:
                    distanceSound = "1000.mp3";
                    break;
                case 5000:
                    distanceSound = "5000.mp3";
                    break;
                case 20000:
                    distanceSound = "20000.mp3";
                    break;
            }
        }

        // Frees the previous announcement and soundPlayer before the new player starts, so two
        // cues never play at once.
        releasePlayers();
        // SoundPreparedListener receives the distance and its sound file together with the player
        // for the maneuver.
        voicePlayer = DirectionsHelper.createSoundPlayer(getApplicationContext(), soundFile, new SoundPreparedListener(this, distanceMeters, distanceSound));

        // The route is logged and cleared right after the arrival sound is created, without
        // waiting for it to finish.
        if (isDestination) {
            saveFinishedDirection("arrived");
            resetRoute();
        }
    }

    /**
     * Logs the straight-line distance left to the destination as a label. Above 1000 it rounds to
     * kilometres, so 2600 becomes 2.6 → "3kM". Otherwise it rounds to hundreds, so 740 becomes 7.4
     * → "700M", 1000 becomes "1000M" and 40 becomes "000M". A null desPlace throws, and the catch
     * drops the event.
     */
    private void saveFinishedDirection(String reason) {
        try {
            float distanceToDest = DirectionsHelper.distanceBetween(getCurrentLatLng(), desPlace.toLatLng());
            String distanceLabel = (distanceToDest > 1000) ?
                    (Math.round(distanceToDest / 1000) + "kM") :
                    (Math.round(distanceToDest / 100) + "00M");
            UiHelper.logEvent(getApplicationContext(), distanceLabel, "finished_direction", reason);
        } catch (Exception ignored) {
        }
    }

    /**
     * Stops a pending auto-redirect. It is harmless when none is posted or the runnable was never
     * created.
     */
    private void cancelResumeFollow() {
        if (resumeFollowRunnable != null)
            handler.removeCallbacks(resumeFollowRunnable);
    }

    public final void showNavigationHeader() {
        // A null step plays only the opening sound, with no route state needed.
        if (voiceEnabled)
            playStepAnnouncement(null, 0, 0);
        // The two-argument Html.fromHtml exists from API 24 and replaces the deprecated
        // one-argument form used below that level.
        if (Build.VERSION.SDK_INT >= 24) {
            ((TextView) findViewById(R.id.navigation_tip_text)).setText(Html.fromHtml(getString(R.string.navigation_tip), Html.FROM_HTML_MODE_LEGACY));
        } else {
            ((TextView) findViewById(R.id.navigation_tip_text)).setText(Html.fromHtml(getString(R.string.navigation_tip)));
        }
        MapHelper.animateShow(getApplicationContext(), topOverlay, 1);
        // Sets the top padding to minus the container's top margin plus its left padding. For
        // example, a margin of -120 with a left padding of 16 gives a top padding of 136.
        mapContainer.setPadding(mapContainer.getPaddingLeft(),
                -((RelativeLayout.LayoutParams) mapContainer.getLayoutParams()).topMargin + mapContainer.getPaddingLeft(),
                mapContainer.getPaddingRight(), mapContainer.getPaddingBottom());
        updateBackState();
    }

    /**
     * Adds three parts to get the distance left. The first is what remains of the previous step's
     * polyline, which is the road leading up to the current step's maneuver, measured from the
     * nearest vertex. The second is the current step's own polyline length, and the third is the
     * distance.value of every later step. It then writes that distance and the time to arrival
     * into the text views. currentRoute, currentStep and arrivalTime must be set.
     */
    private void updateRemainingInfo(LatLng location) {
        List<Step> steps = currentRoute.steps;
        float remainingDistance = 0F;

        // At index 0 no previous step exists, so nothing is counted for the road already being
        // driven.
        if (currentStep.index > 0) {
            ArrayList<LatLng> polyline = steps.get(currentStep.index - 1).polyline;
            float minDist = -1;
            int minIndex = 0;
            for (int i = 0; i < polyline.size(); i++) {
                float dist = MapHelper.distance(location, polyline.get(i));
                // minDist starts at -1 as a "none yet" marker. Using <= means a tie moves the
                // match to the later vertex.
                if (dist <= minDist || minDist < 0) {
                    minIndex = i;
                    minDist = dist;
                    remainingDistance = minDist;
                }
            }
            // When the user is closer to the next vertex than the segment between the two vertices
            // is long, the user is taken to be past the nearest vertex. Counting then starts at
            // the next vertex, from the user's distance to it. Otherwise counting starts at the
            // nearest vertex itself.
            if (minIndex < polyline.size() - 1) {
                int nextIndex = minIndex + 1;
                float distFromCurrent = MapHelper.totalDistanceOf(new LatLng[]{location, polyline.get(nextIndex)});
                if (!(distFromCurrent < MapHelper.distance(polyline.get(minIndex), polyline.get(nextIndex)))) {
                    nextIndex = minIndex;
                    distFromCurrent = remainingDistance;
                }
                List<LatLng> remaining = polyline.subList(nextIndex, polyline.size());
                remainingDistance = distFromCurrent + MapHelper.totalDistanceOf(remaining.toArray(new LatLng[remaining.size()]));
            }
        }

        for (int i = currentStep.index + 1; i < steps.size(); i++)
            remainingDistance += (float) steps.get(i).distance.value;

        // Unless the last step is current, the polyline length of currentStep itself is added as
        // well.
        if (currentStep.index < steps.size() - 1) {
            LatLng[] latLngArray = new LatLng[steps.get(currentStep.index).polyline.size()];
            steps.get(currentStep.index).polyline.toArray(latLngArray);
            remainingDistance += MapHelper.totalDistanceOf(latLngArray);
        }

        String distanceStr;
        // From 1000 upward the value is shown in kilometres, rounded by MapHelper.roundDouble with
        // 1 and 4. A whole result drops the decimal, so 2.0 prints as "2". Below 1000 the metres
        // are cut to an integer.
        if (remainingDistance >= 1000) {
            float distanceKm = (float) MapHelper.roundDouble(remainingDistance / 1000, 1, 4);
            distanceStr = (int) distanceKm == distanceKm ? String.valueOf((int) distanceKm) : String.valueOf(distanceKm);
            distanceUnitText.setText(getString(R.string.km));
        } else {
            distanceStr = "" + (int) remainingDistance;
            distanceUnitText.setText(getString(R.string.m));
        }
        distanceText.setText(distanceStr);

        // Minutes left are rounded up and hours rounded down, and minutes of 0 or 1 show as 1
        // while negative minutes show as 0. Example: 125.2 minutes left gives 126 → "2:6". Minutes
        // are not zero-padded, and an overdue arrival shows "0:0".
        long totalMinutes = (long) Math.ceil((arrivalTime.getTime() - System.currentTimeMillis()) / 60000F);
        int hours = (int) Math.floor(totalMinutes / 60F);
        if (hours <= 0) hours = 0;
        long minutes = totalMinutes - hours * 60;
        if (minutes <= 1) minutes = minutes < 0 ? 0 : 1;
        this.timeText.setText(hours + ":" + minutes);
    }

    private void setArrivalTime(Date arrivalTime) {
        // timeFormat is created in initExtras, so this must not run before it.
        this.arrivalTime = arrivalTime;
        String arrivalStr = "<strong><b>" + timeFormat.format(this.arrivalTime) + "</b></strong>";
        if (Build.VERSION.SDK_INT >= 24) {
            this.arrivalTimeText.setText(Html.fromHtml(arrivalStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            this.arrivalTimeText.setText(Html.fromHtml(arrivalStr));
        }
    }

    /**
     * Does nothing until initExtras has bound speedText.
     */
    private void showSpeed(long speed) {
        if (speedText != null) {
            String speedStr = "<h1><b>" + String.valueOf(speed) + "</b></h1><small>km/h</small>";
            if (Build.VERSION.SDK_INT >= 24) {
                speedText.setText(Html.fromHtml(speedStr, Html.FROM_HTML_MODE_LEGACY));
            } else {
                speedText.setText(Html.fromHtml(speedStr));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Posted runnables and players are cleared before super.onDestroy, so nothing posted to
        // handler runs after the screen is gone. The WebViews are destroyed after that.
        cancelResumeFollow();
        handler.removeCallbacks(refreshPositionRunnable);
        releasePlayers();
        super.onDestroy();
        if (mainWebView != null)
            mainWebView.destroy();
        if (routeWebView != null)
            routeWebView.destroy();
        if (sheetWebView != null)
            sheetWebView.destroy();
    }

    @Override
    public void onBackPressed() {
        try {
            if (drawerLayout.isDrawerOpen(drawerPanel)) {
                drawerLayout.closeDrawer(drawerPanel);
                return;
            }
            if (((View) mainWebView.getParent()).getVisibility() == View.VISIBLE) {
                if (locationJsBridge.loaded)
                    mainWebView.loadUrl("javascript:backPressed()");
                else
                    hideMainSheet();
                return;
            }
            if (selectedPoint != null) {
                if (navJsBridge.loaded)
                    sheetWebView.loadUrl("javascript:backPressed()");
                else
                    hidePointDetail();
                return;
            }
            if (currentRoute != null) {
                saveFinishedDirection("backPressed");
                resetRoute();
                return;
            }
            // Returns RESULT_OK when the screen was open for more than 60 seconds, and
            // RESULT_CANCELED otherwise.
            boolean hasModified = startTime + 60 * 1000 < System.currentTimeMillis();
            setResult(hasModified ? RESULT_OK : RESULT_CANCELED);
            finish();
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    /**
     * clearNavigation runs first because it finds the polyline through currentRoute before nulling
     * it. The stops, source and destination marker are cleared next, and the layout switches to
     * idle last.
     */
    private void resetRoute() {
        clearNavigation();
        cancelResumeFollow();
        waypoints = new ArrayList<>();
        srcPlace = null;
        setDestination(null);
        applyNavMode(Constants.MODE_IDLE);
    }

    @Override
    protected void onPause() {
        // Saves the option's current value, then restores the value from before onCreate.
        gpsEnabledOnPause = UiHelper.isOptionEnabled(getApplicationContext());
        UiHelper.setOptionEnabled(getApplicationContext(), gpsEnabledOnCreate);
        // The looping sound stops in the background, and onResume starts it again while a route is
        // active.
        stopMuteSound();
        super.onPause();
    }

    @Override
    public final void applyMapStyle() {
        super.applyMapStyle();
        if (currentRoute != null) {
            PolylineHandle polyline = polylineFor(currentRoute);
            if (polyline != null) {
                if (mapStyle == 2) {
                    polyline.setColor(ROUTE_COLOR_DAY);
                } else {
                    polyline.setColor(ROUTE_COLOR_NIGHT);
                }
            }
        }
        if (headerText != null) {
            if (mapStyle == 2) {
                headerText.setTextColor(0xff000000);
                headerText.setBackgroundColor(0x7fffffff);
            } else {
                headerText.setTextColor(0xffffffff);
                headerText.setBackgroundColor(0x7f000000);
            }
        }
    }

    @Override
    protected void onResume() {
        // Puts back the value saved in onPause, undoing the restore that onPause made for the rest
        // of the app.
        UiHelper.setOptionEnabled(getApplicationContext(), gpsEnabledOnPause);
        // onItemSelected sets this flag through saveMarkerDeleted, so returning here after that
        // selection redraws the map.
        if (MapHelper.isMarkerDeleted(this.getApplicationContext())) {
            refreshMap();
        }
        if (currentRoute != null) {
            startMuteSound();
        }
        super.onResume();
    }

    /**
     * Keeps at most one looping player. A second call while one exists does nothing, and
     * stopMuteSound frees it and clears the field.
     */
    private void startMuteSound() {
        if (muteSoundPlayer == null) {
            muteSoundPlayer = DirectionsHelper.createSoundPlayer(getApplicationContext(), "mute.mp3", new LoopingPreparedListener(this));
        }
    }

    private void stopMuteSound() {
        if (muteSoundPlayer != null) {
            try { muteSoundPlayer.stop(); } catch (Exception ignored) {}
            try { muteSoundPlayer.release(); } catch (Exception ignored) {}
            muteSoundPlayer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 221) {
                // photoUri must have been set through setPhotoUri before the picker was opened.
                // The file path comes from the MediaStore DATA column of that URI.
                String[] filePath = {MediaStore.MediaColumns.DATA};
                Cursor cursor = this.managedQuery(photoUri, filePath, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow(filePath[0]);
                cursor.moveToFirst();
                String imagePath = cursor.getString(columnIndex);
                Bitmap original = MapHelper.decodeBitmapFile(imagePath);
                if (original != null) {
                    // Scales to fit inside 1200 × 1200 while keeping the aspect ratio. A 3000 ×
                    // 2000 image becomes 1200 × 800. A 1000 × 4000 image first stays 1000 wide,
                    // but its 4000 height exceeds 1200, so it becomes 300 × 1200.
                    double scaleWidth = Math.min(original.getWidth(), 1200);
                    double aspectRatio = scaleWidth / original.getWidth() * original.getHeight();
                    if (aspectRatio > 1200.0) {
                        scaleWidth = 1200.0 / original.getHeight() * original.getWidth();
                        aspectRatio = 1200.0;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap scaled = Bitmap.createScaledBitmap(original, (int) scaleWidth, (int) aspectRatio, false);
                    // The scaled image is compressed to JPEG at quality 60 and passed to the page
                    // as a base64 data URI through setBase64File.
                    scaled.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                    byte[] imageBytes = baos.toByteArray();
                    String encoded = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    mainWebView.loadUrl("javascript:setBase64File('data:image/jpeg;base64," + encoded + "')");
                }
            } else if (requestCode == 104) {
                // A null result intent ends the handling without any change.
                if (data == null) return;
                LatLng searchLocation = data.getParcelableExtra("map_new_loc");
                saveFinishedDirection("newDirectionFromSearch");
                // Without a map the screen restarts itself with the picked location as des_loc and
                // finishes. With a map it resets the current route and routes to the new
                // destination here.
                if (map == null) {
                    Intent navIntent = new Intent(this, NavigationActivity.class);
                    navIntent.putExtra("des_loc", searchLocation);
                    navIntent.putExtra("refrence_method", NavigationActivity.class.getSimpleName() + "/" + "search");
                    startActivity(navIntent);
                    finish();
                    return;
                }
                resetRoute();
                setDestination(new Place(searchLocation));
                applyNavMode(Constants.MODE_ROUTING);
                beginRouting(false);
            }
        }
    }

    public final void beginRouting(boolean keepWaypoints) {
        // AdjustPaddingRunnable runs 3000 ms after each routing start.
        handler.postDelayed(new AdjustPaddingRunnable(this), 3000);
        // Passing false also closes any open point detail. Passing true leaves it as it is.
        if (!keepWaypoints) hidePointDetail();
        // A rerouted route keeps the priority of the route being replaced. Otherwise priority 1 is
        // used.
        int priority = (currentRoute != null) ? currentRoute.priority : 1;
        // The source is reset to the current position each time, so rerouting starts from where
        // the user is.
        srcPlace = new Place(getCurrentLatLng());
        routeWith(priority, false);
    }

    public final void routeWith(int priority, boolean extraFlag) {
        // Progress logging restarts from this point for every new request.
        routeStartPoint = srcPlace != null ? srcPlace.toLatLng() : getCurrentLatLng();
        progressStep = 0;
        // Each routing path first checks the network, stores the priority and flag, and checks
        // source and destination. On a failure it shows a dialog and returns to the idle layout.
        // The paths differ only in what performs the request: RefreshRouteTask, ReroutePlanTask,
        // StartRouteTask, LoadRouteTask2, or the hidden route page.
        switch (routeMode) {
            case "auto":
                if (!MapHelper.isNetworkConnected(getApplicationContext())) {
                    UiHelper.showDialog(this, getString(R.string.offline_title), getString(R.string.offline_detail));
                    applyNavMode(Constants.MODE_IDLE);
                    return;
                }
                routeOption = priority;
                routeFlag = extraFlag;
                if (srcPlace == null)
                    srcPlace = new Place(getCurrentLatLng());
                if (srcPlace == null || desPlace == null) {
                    UiHelper.showDialog(this, getString(R.string.error), getString(R.string.missing_source_destination));
                    applyNavMode(Constants.MODE_IDLE);
                    return;
                }
                new RefreshRouteTask(this, priority, extraFlag).configure(this, waypoints, routeOption, routeFlag)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Place[]{srcPlace, desPlace});
                break;
            // wpk and wnk both use ReroutePlanTask and differ only in its untouched argument, true
            // or false.
            case "wpk":
                routeWithReroute(priority, extraFlag, true);
                break;
            case "wnk":
                routeWithReroute(priority, extraFlag, false);
                break;
            case "nws":
                routeWithStartTask(priority, extraFlag);
                break;
            case "sws":
                routeWithLoadTask(priority, extraFlag);
                break;
            // hpk, hnk and any unlisted mode are routed through the hidden WebView. routeJsBridge
            // is created in initExtras only for hpk and hnk.
            case "hpk":
            case "hnk":
            default:
                if (!MapHelper.isNetworkConnected(getApplicationContext())) {
                    UiHelper.showDialog(this, getString(R.string.offline_title), getString(R.string.offline_detail));
                    applyNavMode(Constants.MODE_IDLE);
                    return;
                }
                routeOption = priority;
                routeFlag = extraFlag;
                if (srcPlace == null)
                    srcPlace = new Place(getCurrentLatLng());
                if (srcPlace == null || desPlace == null) {
                    UiHelper.showDialog(this, getString(R.string.error), getString(R.string.missing_source_destination));
                    applyNavMode(Constants.MODE_IDLE);
                    return;
                }
                // Before the page reports loaded, the request is marked as pending and the page is
                // loaded. The bridge is then expected to repeat it.
                if (routeJsBridge.loaded) {
                    JSONArray waypointsArray = new JSONArray();
                    for (LatLng wp : waypoints) {
                        try {
                            // Each stop is built from a JSON string with single quotes, which
                            // org.json accepts. For example 35.7,51.4 becomes
                            // {"location":{"lat":35.7,"lng":51.4},"stopover":false}. A stop that
                            // fails to parse is skipped.
                            JSONObject wpJson = new JSONObject("{'location':{'lat':" + wp.latitude + ",'lng':" + wp.longitude + "},'stopover':false}");
                            waypointsArray.put(wpJson);
                        } catch (JSONException ignored) {}
                    }
                    // The script receives its arguments in this order: priority, source latitude
                    // and longitude, destination latitude and longitude, flag, then the waypoint
                    // array.
                    routeWebView.loadUrl("javascript:calcRoute(" + priority + "," + srcPlace.latitude + "," + srcPlace.longitude + "," + desPlace.latitude + "," + desPlace.longitude + "," + extraFlag + "," + waypointsArray.toString() + ")");
                } else {
                    routeJsBridge.refreshPending = true;
                    loadRouteHtml();
                }
                break;
        }
    }

    /**
     * Same checks as routeWith, then StartRouteTask runs on the thread pool with webKey and the
     * stops.
     */
    public final void routeWithStartTask(int priority, boolean extraFlag) {
        if (!MapHelper.isNetworkConnected(getApplicationContext())) {
            UiHelper.showDialog(this, getString(R.string.offline_title), getString(R.string.offline_detail));
            applyNavMode(Constants.MODE_IDLE);
            return;
        }
        routeOption = priority;
        routeFlag = extraFlag;
        if (srcPlace == null)
            srcPlace = new Place(getCurrentLatLng());
        if (srcPlace == null || desPlace == null) {
            UiHelper.showDialog(this, getString(R.string.error), getString(R.string.missing_source_destination));
            applyNavMode(Constants.MODE_IDLE);
            return;
        }
        new StartRouteTask(this, priority, extraFlag).configure(this, webKey, waypoints, routeOption, routeFlag)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Place[]{srcPlace, desPlace});
    }

    /**
     * Same checks as routeWith, then LoadRouteTask2 runs on the thread pool with the stops.
     */
    public final void routeWithLoadTask(int priority, boolean extraFlag) {
        if (!MapHelper.isNetworkConnected(getApplicationContext())) {
            UiHelper.showDialog(this, getString(R.string.offline_title), getString(R.string.offline_detail));
            applyNavMode(Constants.MODE_IDLE);
            return;
        }
        routeOption = priority;
        routeFlag = extraFlag;
        if (srcPlace == null)
            srcPlace = new Place(getCurrentLatLng());
        if (srcPlace == null || desPlace == null) {
            UiHelper.showDialog(this, getString(R.string.error), getString(R.string.missing_source_destination));
            applyNavMode(Constants.MODE_IDLE);
            return;
        }
        new LoadRouteTask2(this, priority, extraFlag).configure(this, waypoints, routeOption, routeFlag)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Place[]{srcPlace, desPlace});
    }

    /**
     * Same checks as routeWith, then ReroutePlanTask runs on the thread pool with serverKey, the
     * stops and the untouched flag.
     */
    public final void routeWithReroute(int priority, boolean extraFlag, boolean untouched) {
        if (!MapHelper.isNetworkConnected(getApplicationContext())) {
            UiHelper.showDialog(this, getString(R.string.offline_title), getString(R.string.offline_detail));
            applyNavMode(Constants.MODE_IDLE);
            return;
        }
        routeOption = priority;
        routeFlag = extraFlag;
        if (srcPlace == null)
            srcPlace = new Place(getCurrentLatLng());
        if (srcPlace == null || desPlace == null) {
            UiHelper.showDialog(this, getString(R.string.error), getString(R.string.missing_source_destination));
            applyNavMode(Constants.MODE_IDLE);
            return;
        }
        new ReroutePlanTask(this, priority, extraFlag, untouched).configure(this, untouched, serverKey, waypoints, routeOption, routeFlag)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Place[]{srcPlace, desPlace});
    }

    /**
     * Does nothing unless routeMode is hpk or hnk, the only modes that have a route page. Loading
     * goes through runOnUiThread because a WebView must be used from the UI thread.
     */
    private void loadRouteHtml() {
        if (!routeMode.equals("hpk") && !routeMode.equals("hnk")) return;
        this.runOnUiThread(new LoadMapHtmlRunnable2(this));
    }

    private void loadWebContent() {
        // LoadWebContentTask runs on the thread pool with one empty string argument.
        new LoadWebContentTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
    }

    /**
     * Finds the polyline through currentRoute, so the lookup must happen before currentRoute is
     * nulled. The pager is emptied first, and the looping sound stops once no route is left.
     */
    private void clearNavigation() {
        resetPagerAdapter();
        if (currentRoute != null) {
            PolylineHandle polyline = polylineFor(currentRoute);
            if (polyline != null)
                polyline.remove();
            for (MapMarker marker : currentRoute.waypoints)
                marker.remove();
        }
        if (routeMarker != null) {
            routeMarker.remove();
            routeMarker = null;
        }
        currentRoute = null;
        currentStep = null;
        stopMuteSound();
    }

    /**
     * A user-driven scroll blocks automatic page changes until userScrolling is cleared.
     */
    public final void scrollToPage(int page) {
        if (!userScrolling)
            viewPager.setCurrentItem(page, true);
    }

    /**
     * Only the change from on route to off route posts the redirect. Further off-route fixes leave
     * the timer running from the first one, and any on-route fix cancels it.
     */
    private void setAutoFollow(boolean follow) {
        if (follow) {
            autoFollow = follow;
            cancelResumeFollow();
        } else if (autoFollow && !follow) {
            autoFollow = follow;
            resumeFollowRunnable = new AutoRedirectRunnable(this);
            handler.postDelayed(resumeFollowRunnable, 5000);
        }
    }

    /**
     * Resets the follow mode to tilted tracking and zooms to 20 on screen class 1 and 17.9
     * otherwise. The camera does not move while the position still equals DefaultLocation, which
     * means there is no fix yet. The normal route view returns after 2000 ms.
     */
    public final void recenterMap() {
        showRouteView(0);
        LatLng currentLatLng = getCurrentLatLng();
        float targetZoom = UiHelper.getScreenSizeClass(this) == 1 ? 20 : 17.9F;
        followMode = MapFollowMode.TRANKING_TILT;
        if (!currentLatLng.equals(DefaultLocation.location))
            moveCameraTo(currentLatLng, true, targetZoom, map.getCameraPosition().bearing, tilt);
        updateRecenterButton();
        scheduleRouteView(2000);
    }

    @Override
    public final void onLocationUpdate(LatLng location, float speed, float bearing, float accuracy) {
        try {
            if (map != null)
                updateNavigation(location, speed, bearing, accuracy, true);
        } catch (Exception ignored) {}
    }

    @Override
    public final void onLocationChanged(Location location) {
        super.onLocationChanged(location);

        if (!logLocations)
            return;

        try {
            locationLog.add(location);
            if (lastLogTime + 30 * 1000 < System.currentTimeMillis() && locationLog.size() > 0) {
                new Thread(new ListSubmitRunnable(this.getApplicationContext(), (ArrayList<Location>) locationLog.clone())).start();
                locationLog.clear();
                lastLogTime = System.currentTimeMillis();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Runs once per location fix. It shows the speed, and in the tracking modes it picks the step,
     * tests on-route, plays cues, updates the remaining totals and moves the camera. In every mode
     * it then updates the markers, the background location refresh and the periodic logs.
     */
    private void updateNavigation(LatLng latLng, float speed, float bearing, float accuracy, boolean animate) {
        // Converts m/s to km/h by rounding to 3 decimals, multiplying by 3.6, then rounding to a
        // whole number. For example, 13.889 m/s gives 50.0004 and then 50.
        long speedKmh = (long) MapHelper.roundDouble(MapHelper.roundDouble(speed, 3, 4) * 3.6, 0, 4);
        showSpeed(speedKmh);

        // At 2 km/h or less the device bearing is replaced by the camera's, so a standing vehicle
        // keeps the current view direction.
        if (speedKmh <= 2 && map != null)
            bearing = map.getCameraPosition().bearing;

        float zoom = map.getCameraPosition().zoom;
        LatLng targetLatLng;
        float stepBearing;

        // Outside the tracking modes the camera stays where it is. Only the markers follow the raw
        // fix.
        if (!followMode.equals(MapFollowMode.TRACKING) && !followMode.equals(MapFollowMode.TRANKING_TILT)) {
            targetLatLng = latLng;
            stepBearing = bearing;
        } else {
            float tiltValue;
            if (currentRoute != null) {
                Location location = getCurrentLocation();
                LatLng currentLoc = new LatLng(location.getLatitude(), location.getLongitude());
                if (currentRoute != null) {
                    Step previousStep = currentStep;
                    List<Step> steps = currentRoute.steps;
                    // The last entry of locationHistory serves as the previous position, and the
                    // heading from it to the fix is the movement heading. The history must hold at
                    // least one entry.
                    Object[] recent = locationHistory.values().toArray();
                    // distToStart is the distance to the current step's start, which is the next
                    // maneuver. distToStep is the distance to the path being driven, which is the
                    // previous step, or the current one at index 0.
                    float distToStart = DirectionsHelper.distanceBetween(currentStep.getStartLocation(), currentLoc);
                    double distToStep = DirectionsHelper.distanceToStep(currentStep.index > 0 ? steps.get(currentStep.index - 1) : currentStep, currentLoc);
                    float stepHeading = DirectionsHelper.bearing(currentStep.getStartLocation(), currentStep.getEndLocation());
                    Step closestStep = currentStep;
                    float movementHeading = DirectionsHelper.bearing(new LatLng(((Location) recent[recent.length - 1]).getLatitude(),
                            ((Location) recent[recent.length - 1]).getLongitude()), currentLoc);
                    float closestHeading = stepHeading;
                    double closestDist = distToStep;

                    // A step replaces the best match only when it is both closer and better
                    // aligned with the movement heading than the current best.
                    for (int i = 0; i < steps.size(); i++) {
                        double dist = DirectionsHelper.distanceToStep(steps.get(i), currentLoc);
                        float heading = DirectionsHelper.bearing(steps.get(i).getStartLocation(), steps.get(i).getEndLocation());
                        if (dist < closestDist && Math.abs(movementHeading - heading) < Math.abs(movementHeading - closestHeading)) {
                            closestStep = steps.get(i);
                            closestHeading = heading;
                            closestDist = dist;
                        }
                    }

                    boolean checkStepSwitch;
                    // After the user has come within 30 of the maneuver, the next fix more than 30
                    // away moves to the next step and the pager page. Example: a fix 25 away from
                    // step 3's start sets the flag, and a later fix 35 away makes step 4 current.
                    // Steps shorter than 30, current or next, also allow the jump test below.
                    if (stepAdvanced) {
                        int nextIndex = currentStep.index + 1;
                        Step nextStep = currentStep.index < currentRoute.steps.size() - 1 ? steps.get(nextIndex) : null;
                        if (distToStart > 30) {
                            if (nextStep != null) {
                                currentStep = nextStep;
                                scrollToPage(nextIndex);
                                stepAdvanced = false;
                                distToStart = DirectionsHelper.distanceBetween(currentStep.getStartLocation(), currentLoc);
                                distToStep = DirectionsHelper.distanceToStep(currentStep.index > 0 ? steps.get(currentStep.index - 1) : currentStep, currentLoc);
                                stepHeading = DirectionsHelper.bearing(currentStep.getStartLocation(), currentStep.getEndLocation());
                            }
                            checkStepSwitch = true;
                        } else {
                            checkStepSwitch = false;
                        }
                        if (currentStep.distance.value.intValue() < 30.0F || (nextStep != null && nextStep.distance.value.intValue() < 30.0F)) {
                            checkStepSwitch = true;
                        }
                    } else if (distToStart < 30) {
                        stepAdvanced = true;
                        int destinationIndex = currentStep.index;
                        int destinationStep = currentRoute.steps.size() - 1;
                        checkStepSwitch = false;
                    } else {
                        checkStepSwitch = true;
                    }

                    // Jumps to the step after the best match when all of these hold: the jump is
                    // allowed, the user is not already there, the match is within 30, it is closer
                    // than the driven path, it fits the movement heading better, and a step after
                    // it exists.
                    if (checkStepSwitch && currentStep.index != closestStep.index + 1 && closestDist < 30.0 && distToStep > closestDist
                            && Math.abs(stepHeading - movementHeading) > Math.abs(closestHeading - movementHeading)
                            && closestStep.index + 1 < steps.size()) {
                        currentStep = steps.get(closestStep.index + 1);
                        scrollToPage(closestStep.index + 1);
                        distToStart = DirectionsHelper.distanceBetween(currentStep.getStartLocation(), currentLoc);
                        distToStep = DirectionsHelper.distanceToStep(closestStep, currentLoc);
                    } else {
                        // With no jump, the on-route angle test compares the movement heading
                        // against the current step's start-to-end heading.
                        closestHeading = stepHeading;
                    }

                    // The visible page can differ from currentStep while the user browses the
                    // pager. Its fragment shows the distance to its own step's start.
                    Step currentStepForIcon = fragments.get(viewPager.getCurrentItem()).step;
                    RouteStepFragment iconFragment = fragments.get(viewPager.getCurrentItem());
                    stepBearing = bearing;
                    iconFragment.showDistance(MapHelper.distance(new LatLng(currentStepForIcon.getStartLocation().latitude, currentStepForIcon.getStartLocation().longitude), currentLoc));

                    // The user counts as on route when close to the step or near the start, or when distance and heading deviation stay small together
                    boolean onRoute;
                    if (!(distToStep - location.getAccuracy() < DISTANCE_RANGE[0]) && !(DirectionsHelper.distanceBetween(srcPlace.toLatLng(), currentLoc) < 100.0F)) {
                        // Example: a path distance of 55 gives (55 − 40) / 30 = 0.5, and a heading
                        // difference of 60 gives (60 − 40) / 40 = 0.5. The sum of 1.0 still counts
                        // as on route. A negative angle factor is clamped to 0 before it is added.
                        double distFactor = Math.max(0.0, (distToStep - DISTANCE_RANGE[0]) / (DISTANCE_RANGE[1] - DISTANCE_RANGE[0]));
                        float angleFactor = (Math.abs(closestHeading - movementHeading) - BEARING_RANGE[0]) / (BEARING_RANGE[1] - BEARING_RANGE[0]);
                        tiltValue = 0.0F;
                        onRoute = distFactor + Math.max(0.0F, angleFactor) <= 1.0;
                    } else {
                        tiltValue = 0.0F;
                        onRoute = true;
                    }

                    if (onRoute) {
                        setAutoFollow(true);
                        Step nextVoiceStep = currentStep;
                        float currentSpeed = location.getSpeed() * 3.6F;
                        // Routes with priority 1 have no 50 cue. A distance matches a band within
                        // ±20 %. For example, 130 falls in 120–180 and takes the 150 cue, while
                        // 200 matches no band.
                        ArrayList<Integer> voiceDistances = currentRoute.priority == 1
                                ? new ArrayList<>(Arrays.asList(150, 500, 1000, 5000, 20000))
                                : new ArrayList<>(Arrays.asList(50, 150, 500, 1000, 5000, 20000));
                        int voiceDistance = -1;
                        for (Integer d : voiceDistances) {
                            if (distToStart >= d * 0.8F && distToStart <= d * 1.2F) {
                                voiceDistance = d;
                                break;
                            }
                        }
                        // With no band matched, being within the threshold that getSpeedLimit
                        // gives for the current speed selects cue 0, which is the at-maneuver or
                        // arrival cue.
                        if (voiceDistance == -1 && distToStart < getSpeedLimit()) {
                            voiceDistance = 0;
                        }
                        if (voiceDistance != -1) {
                            // A cue plays only if it is a different step or band from the last
                            // one, or if at least 1,000,000 ms have passed. In practice each band
                            // of each step is spoken once.
                            if (lastAnnouncement == null ||
                                    lastAnnouncement.index != nextVoiceStep.index ||
                                    lastAnnouncement.kind != voiceDistance ||
                                    System.currentTimeMillis() - lastAnnouncement.timestamp >= 1000000L) {
                                if (voiceEnabled) {
                                    // Straight maneuvers are spoken only at cue 0. The record is
                                    // updated only when a cue actually plays.
                                    if (!nextVoiceStep.maneuver.equals("straight") || voiceDistance == 0) {
                                        lastAnnouncement = new PointRecord(this, voiceDistance, System.currentTimeMillis(), nextVoiceStep.index);
                                        playStepAnnouncement(nextVoiceStep, voiceDistance, currentSpeed);
                                    }
                                }
                            }
                        }
                    } else {
                        // Off route: autoFollow turns false, which schedules the redirect after
                        // 5000 ms.
                        setAutoFollow(false);
                    }

                    if (previousStep.index != currentStep.index) {
                        for (int i = currentStep.index; i < steps.size(); i++) {
                            steps.get(i).duration.value.intValue();
                        }
                    }
                    // Runs after the step choice, so the totals reflect the step picked on this
                    // fix.
                    updateRemainingInfo(currentLoc);
                } else {
                    stepBearing = bearing;
                    tiltValue = 0.0F;
                }
            } else {
                stepBearing = bearing;
                tiltValue = 0.0F;
            }

            // The zoom comes from zoomForSpeed, so faster travel zooms out.
            zoom = zoomForSpeed((double) speedKmh);
            // While following with a previous step, the target comes from
            // DirectionsHelper.getOffsetPoint on that step with 200. Otherwise the raw fix is
            // used.
            if (currentStep != null && currentStep.index > 0 && autoFollow)
                targetLatLng = DirectionsHelper.getOffsetPoint(currentRoute.steps.get(currentStep.index - 1), latLng, 200.0F);
            else
                targetLatLng = latLng;

            LatLng cameraTarget;
            if (followMode.equals(MapFollowMode.TRANKING_TILT)) {
                tiltValue = tilt;
                // When moving faster than 1 km/h the step bearing is used. Otherwise the last
                // bearing kept from a moving fix is used.
                bearing = speedKmh > 1 ? stepBearing : lastBearing;
                // The two anchor views are projected to map points, and the great-circle distance
                // between them in metres (Earth radius 6,371,009 m) sets how far ahead the camera
                // goes. Example: anchors 400 m apart at zoom 17 with a target zoom of 18 give 400
                // / 2 × 0.7 = 140 m ahead along the bearing.
                LatLng topLatLng = map.getProjection().fromScreenLocation(new Point((int) topAnchor.getX(), (int) topAnchor.getY()));
                LatLng bottomLatLng = map.getProjection().fromScreenLocation(new Point((int) bottomAnchor.getX(), (int) bottomAnchor.getY()));
                MapHelper.distance(bottomLatLng, topLatLng);
                double bottomLat = Math.toRadians(bottomLatLng.latitude);
                double bottomLng = Math.toRadians(bottomLatLng.longitude);
                double topLat = Math.toRadians(topLatLng.latitude);
                double lngDelta = bottomLng - Math.toRadians(topLatLng.longitude);
                // Shift the camera ahead along the bearing by part of the on-screen anchor distance, scaled to the target zoom
                cameraTarget = UiHelper.computeOffset(targetLatLng,
                        Math.asin(Math.sqrt(UiHelper.haversin(bottomLat - topLat)
                                + UiHelper.haversin(lngDelta) * Math.cos(bottomLat) * Math.cos(topLat))) * 2.0 * 6.371009E06
                                / Math.pow(2.0, zoom - map.getCameraPosition().zoom) * 0.7F, bearing);
            } else {
                cameraTarget = targetLatLng;
                bearing = stepBearing;
            }
            // With cameraLocked set, the camera stays put even though the target was computed.
            if (!cameraLocked)
                moveCamera(this, map, cameraTarget, animate, zoom, bearing, tiltValue, 500, 0);
        }

        // The markers use targetLatLng, which in follow mode can be the offset point rather than
        // the raw fix.
        updateLocationMarkers(targetLatLng, bearing, accuracy);
        // lastBearing changes only on fixes faster than 2 km/h.
        if (speedKmh > 2)
            lastBearing = stepBearing;
        // Runs on every fix, which also pushes the five-minute refresh further back.
        scheduleLocationUpdate(getCurrentLocation(), zoom, false);

        // At most once every 30 seconds. progress is the distance travelled divided by the
        // distance still left, times 100, not a share of the total. For example, 3 km from the
        // start with 7 km left gives 42, which logs the 30 milestone. The 70 milestone needs the
        // travelled distance to exceed 0.7 of the remaining one.
        if (System.currentTimeMillis() > lastProgressTime + 30 * 1000 && routeStartPoint != null && getCurrentLatLng() != null) {
            lastProgressTime = System.currentTimeMillis();
            int progress = (int) (DirectionsHelper.distanceBetween(routeStartPoint, getCurrentLatLng())
                    / DirectionsHelper.distanceBetween(getCurrentLatLng(), desPlace.toLatLng()) * 100.0F);
            switch (progressStep) {
                case 0:
                    if (progress > 30) {
                        // getIntent().getExtras() must be non-null here, or the exception escapes
                        // to onLocationUpdate's catch.
                        UiHelper.logRouteProgress(getApplicationContext(), getCurrentLatLng(), routeStartPoint, desPlace.toLatLng(), getIntent().getExtras().getString("refrence_method", "unknown"), 30);
                        progressStep++;
                    }
                    break;
                case 1:
                    if (progress > 70) {
                        UiHelper.logRouteProgress(getApplicationContext(), getCurrentLatLng(), routeStartPoint, desPlace.toLatLng(), getIntent().getExtras().getString("refrence_method", "unknown"), 70);
                        progressStep++;
                    }
                    break;
                default:
                    break;
            }
            // Integer division makes the bucket a multiple of 20. For example, 47 km/h gives 2.0,
            // which logs "40.0_60.0".
            double speed20 = Math.floor(speedKmh / 20);
            String speedRange = (speed20 * 20) + "_" + ((speed20 + 1) * 20);
            UiHelper.logEvent(getApplicationContext(), "log_speed", "log_speed", speedRange);
        }
    }

    /**
     * The visible region is read on the calling thread and handed to the worker thread along with
     * the fix. Each call moves the refresh runnable to 300,000 ms after the latest call, so it
     * only fires after five minutes without calls.
     */
    private void scheduleLocationUpdate(Location location, float zoom, boolean animate) {
        if (map == null)
            return;
        VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
        new Thread(new LocationUpdateRunnable(this, location, animate, zoom, visibleRegion)).start();
        handler.removeCallbacks(refreshPositionRunnable);
        handler.postDelayed(refreshPositionRunnable, 300000);
    }

    @Override
    public final void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        categories = new ArrayList<>();
    }

    @Override
    public final void onLocationUpdated() {
        showSpeed(0);
    }

    /**
     * The first call with a map adds the point marker, a flat heading marker and an accuracy
     * circle. Later calls move them. RemoteException from the map delegates is rethrown as
     * RuntimeRemoteException. The point marker ends up hidden and only the heading marker, rotated
     * to bearing, stays visible.
     */
    private void updateLocationMarkers(LatLng latLng, float bearing, float accuracy) {
        if (map == null)
            return;
        if (latLng == null) {
            locationMarker.setVisible(false);
            headingMarker.setVisible(false);
            return;
        }
        if (locationMarker == null) {
            locationMarker = map.addMarker(GhararFactory.createPointMarker(getApplicationContext(), latLng, false));
            headingMarker = map.addMarker(GhararFactory.createPointMarker(getApplicationContext(), latLng, true));
            MapMarker heading = headingMarker;
            try {
                heading.delegate.setFlat(true);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            accuracyCircle = map.addCircle(GhararFactory.createCircleOptions(latLng, accuracy));
        } else {
            locationMarker.setPosition(latLng);
            headingMarker.setPosition(latLng);
            CircleHandle circle = accuracyCircle;
            try {
                circle.delegate.setCenter(latLng);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        locationMarker.setVisible(false);
        headingMarker.setVisible(true);
        MapMarker heading = headingMarker;
        try {
            heading.delegate.setRotation(bearing);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Colors the status bar from the top-most layer: the main sheet first, then a pending point,
     * then a selected point (colored only once its page has loaded), and otherwise the light
     * default.
     */
    private void updateBackState() {
        if (((View) mainWebView.getParent()).getVisibility() == View.VISIBLE) {
            setStatusBarColor2(ContextCompat.getColor(getApplicationContext(), R.color.status_bar_sheet));
        } else if (pendingPoint != null) {
            setStatusBarColor2(ContextCompat.getColor(getApplicationContext(), R.color.status_bar_pending));
        } else if (selectedPoint != null) {
            if (navJsBridge.loaded) {
                setStatusBarColor2(ContextCompat.getColor(getApplicationContext(), R.color.actionbar_color));
            } else {
                setLightStatusBar();
            }
        } else {
            setLightStatusBar();
        }
    }

    /**
     * ModeOrdinalMap turns the mode into a case number at index mode − 1, so mode must be at least
     * 1. Case 1 shows the sheet with the home and search buttons. Case 2 hides nearly everything
     * and shows routing progress. Cases 3 and 4 show the info panel, follow button, distance and
     * arrival time. The panels are then made visible if hidden, and navMode is stored last.
     */
    private void applyNavMode(int mode) {
        switch (ModeOrdinalMap.modeOrdinals[mode - 1]) {
            case 1:
                sheetLayout.setVisibility(View.VISIBLE);
                infoPanel.setVisibility(View.GONE);
                ((View) homeButton.getParent()).setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                followButton.setVisibility(View.GONE);
                ((View) distanceText.getParent().getParent()).setVisibility(View.GONE);
                ((View) arrivalTimeText.getParent()).setVisibility(View.GONE);
                alternativesButton.setVisibility(View.GONE);
                routeToggleButton.setVisibility(View.GONE);
                animateRoutingProgress();
                break;
            case 2:
                sheetLayout.setVisibility(View.INVISIBLE);
                infoPanel.setVisibility(View.GONE);
                ((View) homeButton.getParent()).setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
                ((View) distanceText.getParent().getParent()).setVisibility(View.GONE);
                ((View) arrivalTimeText.getParent()).setVisibility(View.GONE);
                alternativesButton.setVisibility(View.GONE);
                routingProgressLayout.setVisibility(View.VISIBLE);
                routeToggleButton.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                sheetLayout.setVisibility(View.VISIBLE);
                infoPanel.setVisibility(View.VISIBLE);
                ((View) homeButton.getParent()).setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
                followButton.setVisibility(View.VISIBLE);
                ((View) distanceText.getParent().getParent()).setVisibility(View.VISIBLE);
                ((View) arrivalTimeText.getParent()).setVisibility(View.VISIBLE);
                alternativesButton.setVisibility(View.VISIBLE);
                animateRoutingProgress();
                routeToggleButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        if (!panelVisible) togglePanelVisibility();
        navMode = mode;
    }

    @Override
    public final ArcMenuDialog createArcMenu(LatLng latLng, boolean vibrate) {
        Point position = map.getProjection().toScreenLocation(latLng);
        ArcMenuDialog dialog = new ArcMenuDialog(this);
        dialog.setLocation(latLng, map.getCameraPosition().zoom, position.x, position.y);
        dialog.vibrate = vibrate;
        dialog.showMarkerMode = false;
        dialog.callback = new MapMarkerListener2(this, latLng);
        return dialog;
    }

    @Override
    public final void onItemSelected(SharedPoint point) {
        super.onItemSelected(point);
        MapHelper.saveMarkerDeleted(this.getApplicationContext(), true);
    }

    private void animateRoutingProgress() {
        MapHelper.animateVisibility(this, routingProgressLayout, 8, 4);
    }

    /**
     * Hides the main sheet's container and recolors the status bar to match.
     */
    private void hideMainSheet() {
        ((View) mainWebView.getParent()).setVisibility(View.INVISIBLE);
        updateBackState();
    }

    /**
     * Flips panelVisible and animates the map container and the sheet in or out. The info panel is
     * included only while a route exists.
     */
    private void togglePanelVisibility() {
        panelVisible = !panelVisible;
        if (panelVisible) {
            MapHelper.animateShow(getApplicationContext(), mapContainer, 2);
            MapHelper.animateShow(getApplicationContext(), sheetLayout, 8);
            if (currentRoute != null)
                MapHelper.animateShow(getApplicationContext(), infoPanel, 1);
        } else {
            MapHelper.animateVisibility(getApplicationContext(), mapContainer, 2, View.GONE);
            MapHelper.animateVisibility(getApplicationContext(), sheetLayout, 8, 4);
            if (currentRoute != null)
                MapHelper.animateVisibility(getApplicationContext(), infoPanel, 1, 4);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected final void initExtras() {
        super.initExtras();
        map.setMyLocationEnabled(false);
        map.getUiSettings().setCompassEnabled(false);

        quickSearchButton = findViewById(R.id.quick_search_button);
        sheetWebView = findViewById(R.id.sheet_web_view);
        sheetScrim = findViewById(R.id.sheet_scrim);
        sheetCover = findViewById(R.id.sheet_cover);
        sheetHeader = findViewById(R.id.sheet_header);
        findViewById(R.id.navigation_extra_view_a);
        findViewById(R.id.navigation_extra_view_b);
        headerText = findViewById(R.id.header_text);
        findViewById(R.id.navigation_extra_view_d);
        tagSearchButton = findViewById(R.id.tag_search_button);
        compassButton = findViewById(R.id.compass_button);
        mainWebView = findViewById(R.id.main_web_view);
        drawerLayout = findViewById(R.id.drawer_layout_170);
        myLocationButton = findViewById(R.id.my_location_button_516);
        routeToggleButton = findViewById(R.id.route_toggle_button);
        searchButton = findViewById(R.id.recenter_button_2c3);
        topAnchor = findViewById(R.id.top_anchor);
        bottomAnchor = findViewById(R.id.bottom_anchor);
        speedText = findViewById(R.id.speed_text_5f9);
        followButton = findViewById(R.id.follow_button);
        closeButton = findViewById(R.id.close_button);
        clearRouteButton = findViewById(R.id.clear_route_button);
        topOverlay = findViewById(R.id.top_overlay);
        distanceText = findViewById(R.id.distance_text_161);
        distanceUnitText = findViewById(R.id.distance_unit_text);
        timeText = findViewById(R.id.time_text_5d2);
        findViewById(R.id.navigation_extra_view_c);
        viewPager = findViewById(R.id.view_pager_35e);
        routeWebView = findViewById(R.id.route_web_view);
        mapFrame = findViewById(R.id.map);
        infoPanel = findViewById(R.id.info_panel);
        sheetLayout = findViewById(R.id.sheet_layout);
        mapContainer = findViewById(R.id.map_container_295);
        arrivalTimeText = findViewById(R.id.arrival_time_text);
        alternativesButton = findViewById(R.id.alternatives_button);
        routeSaveButton = findViewById(R.id.route_save_button);
        routingProgressLayout = findViewById(R.id.routing_progress_layout);
        currentLocationButton = findViewById(R.id.current_location_button);
        shareLocationButton = findViewById(R.id.share_location_button);
        darkhasteButton = findViewById(R.id.darkhaste_button);
        homeButton = findViewById(R.id.home);
        workButton = findViewById(R.id.work_button);

        // The routing progress is visible from the start and is hidden later through
        // animateRoutingProgress in applyNavMode.
        routingProgressLayout.setVisibility(View.VISIBLE);

        Category quickCategory = PointCatDao.getCached(getApplicationContext(), 5L, true);
        // The quick search button shows the cached category's image only when one exists.
        if (quickCategory != null && quickCategory.getPosition() != null) {
            quickSearchButton.setImageBitmap(quickCategory.getPosition());
        }

        sheetScrim.setOnClickListener(new NavigationClickListener(this));
        quickSearchButton.setOnClickListener(new QuickSearchClickListener(this));
        tagSearchButton.setOnClickListener(new TagSearchClickListener(this));
        compassButton.setOnClickListener(new LocateClickListener(this));
        routeToggleButton.setOnClickListener(new RouteToggleClickListener(this));
        shareLocationButton.setOnClickListener(new LocationShareClickListener(this));
        darkhasteButton.setOnClickListener(new DarkhasteClickListener(this));
        homeButton.setOnClickListener(new HomeLocationClickListener(this));
        workButton.setOnClickListener(new WorkLocationClickListener(this));
        currentLocationButton.setOnClickListener(new CurrentLocationClickListener(this));
        myLocationButton.setOnClickListener(new MyLocationClickListener(this));
        routeSaveButton.setOnClickListener(new RouteSaveClickListener(this));
        alternativesButton.setOnClickListener(new AlternativeRoutesClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener2(this));
        followButton.setOnClickListener(new VoiceToggleClickListener(this));
        clearRouteButton.setOnClickListener(new ClearRouteClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));

        // The side panel is set up through the parent, which returns it for the drawer checks in
        // onBackPressed.
        drawerPanel = setLocationEnabledView(R.id.side_panel, true);
        prepareRefresh(true);
        // A first pass with zero speed, run before any route exists, so the markers and camera
        // start at the current position.
        updateNavigation(getCurrentLatLng(), 0, 0, 0, false);
        resetPagerAdapter();

        // routeMode must be read before routeWith or loadRouteHtml run below.
        routeMode = UiHelper.getRouteMode(getApplicationContext());
        refreshHandler = new Handler();
        refreshRunnable = new NavigationRefreshRunnable(this);

        Intent intent = getIntent();
        LatLng currentLatLng = getCurrentLatLng();
        // Created before showRouteSteps, which calls setArrivalTime with it.
        timeFormat = new SimpleDateFormat("HH:mm");

        // A saved direction supplies the route, its origin and its destination. Any failure leaves
        // currentRoute as it was and the intent destination path is used.
        if (intent.hasExtra("direction_id_Key")) {
            try {
                currentRoute = DirectionDao.findDirection(getApplicationContext(), intent.getExtras().getLong("direction_id_Key"));
                srcPlace = currentRoute.origin;
                setDestination(currentRoute.destination);
            } catch (Exception ignored) {}
        }

        // The intent destination is used only when no saved route was loaded. Its optional source
        // and stops come along with it, and the stops are cast from the extra without a check.
        if (intent.hasExtra("des_loc") && currentRoute == null) {
            LatLng desLatLng = intent.getExtras().getParcelable("des_loc");
            setDestination(new Place(desLatLng.latitude, desLatLng.longitude, 15.01F));
            if (intent.hasExtra("src_loc")) {
                LatLng srcLatLng = intent.getExtras().getParcelable("src_loc");
                srcPlace = new Place(srcLatLng.latitude, srcLatLng.longitude, 15.01F);
            }
            if (intent.hasExtra("add_locs")) {
                waypoints = (ArrayList<LatLng>) intent.getExtras().get("add_locs");
                UiHelper.logFeature(getApplicationContext(), "multiple_stop_direction");
            }
        }

        // The position still equals DefaultLocation when there is no fix, so the permission dialog
        // is shown.
        if (currentLatLng.equals(DefaultLocation.location)) {
            MapActivity.showPermissionDialog((Activity) this);
        }

        // Only hpk and hnk get the route page and its bridge. In other modes routeJsBridge stays
        // null.
        if (routeMode.equals("hpk") || routeMode.equals("hnk")) {
            routeWebView.setWebChromeClient(new LoggingChromeClient(this));
            routeWebView.setVisibility(View.GONE);
            routeWebView.getSettings().setJavaScriptEnabled(true);
            routeJsBridge = new DirectionsJsBridge(this, this);
            routeWebView.addJavascriptInterface(routeJsBridge, "JavaScriptInterface");
        }

        mainWebView.setWebChromeClient(new ConsoleForwardChromeClient(this));
        mainWebView.setVisibility(View.INVISIBLE);
        mainWebView.getSettings().setJavaScriptEnabled(true);
        locationJsBridge = new JsLocationBridge(this, this);
        mainWebView.addJavascriptInterface(locationJsBridge, "JavaScriptInterface");

        // With a network, the route page is loaded early only when no destination is set yet,
        // since routeWith loads it on demand. Web content loads in both cases.
        if (MapHelper.isNetworkConnected((Context) this)) {
            if (desPlace == null)
                loadRouteHtml();
            loadWebContent();
        }

        sheetWebView.setWebChromeClient(new LogChromeClient(this));
        sheetWebView.setWebViewClient(new ErrorLoggingWebViewClient(this));
        sheetWebView.setVisibility(View.GONE);
        ((View) sheetWebView.getParent().getParent()).setVisibility(View.INVISIBLE);
        sheetWebView.getSettings().setJavaScriptEnabled(true);
        navJsBridge = new NavigationJsBridge(this, this);
        sheetWebView.addJavascriptInterface(navJsBridge, "JavaScriptInterface");

        // Recentering and the location dialog both need a saved route whose first step has points.
        // Without a route the exception is swallowed and neither happens.
        try {
            if (UiHelper.isLocationEnabled(getApplicationContext()) && currentRoute.steps.get(0).polyline.size() > 0)
                recenterMap();
        } catch (Exception ignored) {}

        try {
            if (!UiHelper.isLocationEnabled(getApplicationContext()) && currentRoute.steps.get(0).polyline.size() > 0) {
                showLocationDialog((Activity) this);
                handler.postDelayed(new ViewResetRunnable(this), 1000);
            }
        } catch (Exception ignored) {}

        // Voice guidance needs purchase 1001, the voice setting and a normal ringer. With any
        // other ringer mode it is turned off and a toast explains why.
        voiceEnabled = MapHelper.isMapPurchased(this, 1001L) && UiHelper.isVoiceGuideEnabled(getApplicationContext());
        if (voiceEnabled && ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            voiceEnabled = false;
            MapHelper.makeToast(this, R.string.ringer_not_normal, 1).show();
        }

        updateRecenterButton();
        if (voiceEnabled)
            raiseVolumeIfLow();

        // Both keys are drawn once per screen and used by the routing tasks.
        serverKey = DirectionsHelper.getRandomTip(getApplicationContext());
        webKey = DirectionsHelper.getRandomName(getApplicationContext());

        // Starts one of three ways: idle with nothing to route, navigating a saved route at once,
        // or routing to the intent destination with priority 1 and logging the request.
        if (currentRoute == null && desPlace == null) {
            applyNavMode(Constants.MODE_IDLE);
        } else if (currentRoute != null) {
            drawRoute(currentRoute);
            showRouteSteps();
        } else if (desPlace != null) {
            if (srcPlace == null)
                srcPlace = new Place(getCurrentLatLng());
            // Makes showRouteSteps save the route once it arrives.
            pendingDirectionLoad = true;
            applyNavMode(Constants.MODE_ROUTING);
            routeWith(1, false);
            logRouteRequest(getIntent().getExtras().getString("refrence_method"));
        }

        // Registers this activity for accelerometer and magnetic field updates at UI rate when a
        // sensor service exists.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }

        // Draws the markers at the current fix and starts the background location update, animated
        // this time.
        Location location = getCurrentLocation();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        location.getSpeed();
        updateLocationMarkers(latLng, location.getBearing(), location.getAccuracy());
        scheduleLocationUpdate(getCurrentLocation(), map.getCameraPosition().zoom, true);
    }

    /**
     * Logs the straight-line source-to-destination distance rounded to whole kilometres, so 12.6
     * km becomes "13KM" and 400 m becomes "0KM". srcPlace and desPlace must both be set.
     */
    private void logRouteRequest(String refrenceMethod) {
        float distance = DirectionsHelper.distanceBetween(srcPlace.toLatLng(), desPlace.toLatLng());
        String distanceLabel = Math.round(distance / 1000) + "KM";
        UiHelper.logEvent(getApplicationContext(), "direction_FROM_NAVI_ACTIVITY", "direction", distanceLabel);
        UiHelper.logRouteStart(getApplicationContext(), getCurrentLatLng(), srcPlace.toLatLng(), desPlace.toLatLng(), refrenceMethod);
    }

    /**
     * Turns currentRoute into the navigation view. A route requested from an intent destination is
     * first saved once and given its id. A destination step is added when the last step is not
     * one. Then one fragment is built per step, the state is reset to the first step, the
     * navigating layout applied and the end marker placed.
     */
    public final void showRouteSteps() {
        if (pendingDirectionLoad) {
            pendingDirectionLoad = false;
            long id = DirectionActivity.saveDirection(getApplicationContext(), currentRoute);
            currentRoute.id = id;
            currentRoute.isSelected = true;
            final Route route = currentRoute;
            // RouteCallback and NavigationRouteCallback are run with the source and the
            // destination respectively, both holding the saved route.
            new RouteCallback(this, null, null, route).execute(new Place[]{srcPlace});
            new NavigationRouteCallback(this, null, null, route).execute(new Place[]{desPlace});
        }

        fragments = new ArrayList<>();

        // Adds a zero-length destination step at the last end point with the next index, so the
        // final cue and the final pager page exist.
        if (!currentRoute.steps.get(currentRoute.steps.size() - 1).maneuver.equals("destination")) {
            List<Step> steps = currentRoute.steps;
            int size = currentRoute.steps.size();
            Step last = currentRoute.steps.get(currentRoute.steps.size() - 1);
            Step destination = new Step();
            destination.setStartLocation(last.getEndLocation());
            destination.setEndLocation(last.getEndLocation());
            destination.instruction = getString(R.string.you_have_arrived);
            destination.maneuver = "destination";
            destination.distance = new Distance("", 0);
            destination.duration = new Duration("", 0);
            destination.index = size;
            steps.add(destination);
        }

        for (Step step : currentRoute.steps) {
            RouteStepFragment fragment = RouteStepFragment.newInstance(step);
            fragments.add(fragment);
        }

        pagerAdapter = new DirectionsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new RouteSelectionListener(this));

        showSpeed(0);
        // A fresh route starts in follow mode with the first step current and the arrival time set
        // from the route's total duration.
        autoFollow = true;
        currentStep = currentRoute.steps.get(0);
        setArrivalTime(new Date(System.currentTimeMillis() + currentRoute.duration.value * 1000));
        updateRemainingInfo(getCurrentLatLng());
        stepAdvanced = false;
        applyNavMode(Constants.MODE_NAVIGATING);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(currentRoute.steps.get(currentRoute.steps.size() - 1).getEndLocation());
        markerOptions.icon(GhararFactory.buildIcon(getApplicationContext(), "end_point",
                BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.route_end_point), 0.6F, false));
        markerOptions.draggable(false);
        markerOptions.anchor(0.5F, 0.5F);
        markerOptions.flat(true);
        // A previous end marker is removed so only one stays on the map.
        if (routeMarker != null)
            routeMarker.remove();
        markerOptions.snippet(new JsonRecord(CreationType.SRC_ICON_TYPE).toString());
        routeMarker = map.addMarker(markerOptions);
        updateRecenterButton();
    }

    /**
     * Returns null when the route's polyline was never registered or the key was replaced.
     */
    private PolylineHandle polylineFor(Route route) {
        return polylineMap.get(route.copyright);
    }

    /**
     * A null destination removes the marker and returns. The first non-null one creates a marker,
     * and later ones move it and set its title to the place's text.
     */
    private void setDestination(Place destination) {
        desPlace = destination;
        if (desPlace == null) {
            if (destMarker != null) {
                destMarker.remove();
                destMarker = null;
            }
            return;
        }
        if (destMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(desPlace.toLatLng());
            markerOptions.icon(DirectionsHelper.createTypeIcon(CreationType.DES_ICON_TYPE, getResources()));
            markerOptions.draggable(false);
            if (destMarker != null)
                destMarker.remove();
            markerOptions.snippet(new JsonRecord(CreationType.SRC_ICON_TYPE).toString());
            destMarker = map.addMarker(markerOptions);
        } else {
            destMarker.setPosition(desPlace.toLatLng());
            MapMarker marker = destMarker;
            String title = desPlace.toString();
            try {
                marker.delegate.setTitle(title);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    /**
     * Gives the pager a new empty adapter and list, so it drops the old step pages.
     */
    private void resetPagerAdapter() {
        fragments = new ArrayList<>();
        pagerAdapter = new DirectionsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected final void onTouchMotion(MotionEvent event) {
        super.onTouchMotion(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showRouteView(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (navMode != Constants.MODE_MANUAL) {
                    scheduleRouteView(5000);
                }
                break;
        }
    }

    @Override
    protected final void onPromotedPointClicked(Pair<PlaceRecord, MapMarker> item) {
        try {
            item.second.showInfoWindow();
            skipNextTap = true;
            UiHelper.logEvent(getApplicationContext(), item.first.titleText, "promoted_point", "view");
        } catch (Exception ignored) {}
    }

    @Override
    public final void onMapLongPressed(LatLng location) {
        if (skipNextTap) {
            if (infoMarker != null)
                infoMarker.hideInfoWindow();
        } else {
            togglePanelVisibility();
        }
        skipNextTap = false;
    }

    @Override
    public final boolean onMarkerClicked(MapMarker marker, JsonRecord data) {
        skipNextTap = true;
        infoMarker = marker;
        if (data.getType().equals(CreationType.POINT)) {
            PlaceRecord point = PointDao.getById(getApplicationContext(), data.getId());
            if (point != null) {
                Category category = point.getPoint(getApplicationContext());
                if (category != null && category.category.equals(CategoryType.TRAFFIC)) {
                    showPointDetail(point);
                    return true;
                }
            }
        }
        marker.showInfoWindow();
        return true;
    }

    /**
     * isDestroyed exists from API 17, so older devices show the dialog without that check. Errors
     * from showing it are swallowed.
     */
    private void showExitConfirm() {
        try {
            if (this != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.offline_save_message);
                builder.setPositiveButton(R.string.ok_button, new EmptyDialogClickListener(this));
                builder.show();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Offline, it shows a toast and closes any open detail. Otherwise it slides the info panel up
     * (animated when visible), hides the sheet header and stores the point. It then flies the
     * camera to the point and starts a new WebPageLoadTask with its title, after cancelling the
     * previous one, and finally slides the sheet in.
     */
    private void showPointDetail(PlaceRecord point) {
        if (!MapHelper.isNetworkConnected(getApplicationContext())) {
            MapHelper.makeToast(this, R.string.network_failure, false).show();
            hidePointDetail();
            return;
        }

        int topMargin = ((RelativeLayout.LayoutParams) infoPanel.getLayoutParams()).topMargin;
        if (infoPanel.getVisibility() == View.VISIBLE) {
            Animation anim = new TopMarginAnimation(this, topMargin);
            anim.setDuration(400);
            infoPanel.startAnimation(anim);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoPanel.getLayoutParams();
            params.topMargin = 0;
            infoPanel.setLayoutParams(params);
        }

        MapHelper.animateVisibilityWithCallback(getApplicationContext(), sheetHeader, 1, 4, new ResetTopMarginRunnable(this));

        // Stored before updateBackState runs, so the status bar matches the opened detail.
        selectedPoint = point;
        sheetWebView.setVisibility(View.GONE);
        navJsBridge.loaded = false;
        boolean isTablet = UiHelper.getScreenSizeClass(this) == 1;
        // Zoom 21 on screen class 1, and 17.9 otherwise.
        float zoomLevel = isTablet ? 21 : 17.9F;
        moveCamera(getApplicationContext(), map, point.address.toLatLng(), true, zoomLevel, 0);
        showRouteView(0);
        navJsBridge.loaded = false;
        updateBackState();

        if (geocodeTask != null) {
            geocodeTask.cancel(true);
            geocodeTask = null;
        }
        WebPageLoadTask webPageTask = new WebPageLoadTask(this);
        webPageTask.destination = point;
        geocodeTask = webPageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{point.titleText});
        MapHelper.animateShowWithCallback(getApplicationContext(), (View) sheetWebView.getParent().getParent(), 1, new DelayedRefreshRunnable(this));
    }

    /**
     * The page task is cancelled even when no point is shown. The sheet animates out only if a
     * point was selected, and the follow view comes back after 5000 ms.
     */
    private void hidePointDetail() {
        if (geocodeTask != null) {
            geocodeTask.cancel(true);
            geocodeTask = null;
        }
        if (selectedPoint != null) {
            selectedPoint = null;
            sheetCover.setVisibility(View.INVISIBLE);
            MapHelper.animateVisibilityWithCallback(getApplicationContext(), (View) sheetWebView.getParent().getParent(), 1, 8, new NavigationStartRunnable(this));
        }
        scheduleRouteView(5000);
    }

    @Override
    protected final ArrayList<CategoryType> getBusinessTransportTypes() {
        return new ArrayList<>(Arrays.asList(CategoryType.BUISSINESS, CategoryType.TRANSPORT));
    }

    @Override
    protected final ArrayList<CategoryType> getTrafficTypes() {
        return new ArrayList<>(Arrays.asList(CategoryType.TRAFFIC));
    }

    @Override
    protected final void onMapStateChanged() {
        compassButton.setRotation(-map.getCameraPosition().bearing);
    }

    /**
     * Builds one polyline over route.points: the first point starts it with the style color, a
     * width of 15 scaled for screen density and z-index 200, and the rest are appended. The
     * options are then added on the UI thread by PolylineDrawRunnable.
     */
    public final void drawRoute(Route route) {
        float strokeWidth = (float) MapHelper.scaleForDensity(15, getResources());
        int routeColor = mapStyle == 2 ? ROUTE_COLOR_DAY : ROUTE_COLOR_NIGHT;
        PolylineOptions polylineOptions = null;

        for (int level = 0; level < route.points.size(); level++) {
            LatLng point = route.points.get(level);
            if (level == 0) {
                polylineOptions = DirectionActivity.makePolyline(point, routeColor);
                polylineOptions.width(strokeWidth);
                polylineOptions.zIndex(200);
            } else {
                polylineOptions.add(point);
            }
        }

        PolylineDrawRunnable drawTask = new PolylineDrawRunnable(this);
        drawTask.route = route;
        drawTask.polylineOptions = polylineOptions;
        runOnUiThread(drawTask);
    }

    @Override
    public final void onMarkerInfoRequested(MapMarker mapMarker, JsonRecord jsonData) {
    }

    @Override
    public final int getWrapperId() {
        return R.id.map_wrapper;
    }

    @Override
    public final View getMapView() {
        return null;
    }

    @Override
    public final int getMenuId() {
        return R.id.map;
    }

    @Override
    protected final void onMapReadyUpdate() {
    }

    /** The camera tilt while following the route (TRANKING_TILT). */
    public float tilt = 45.0F;

    /** The step last tapped in the step list. */
    public Step selectedStep;

    /** The follow zoom for the speed in km/h: closer when slow, farther when fast. */
    public final float zoomForSpeed(double kmh) {
        if (kmh < 20) {
            return 18.0F;
        } else if (kmh < 50) {
            return 17.5F;
        } else if (kmh < 80) {
            return 17.0F;
        } else if (kmh < 110) {
            return 16.5F;
        }
        return 16.0F;
    }

    // The names the route tasks, bridges and listeners call, answered by the members that do the job.
    public static void clearRoute(NavigationActivity activity) {
        activity.resetRoute();
    }

    /** The panel mode the route toggle and locate buttons set (0: the map follows the route). */
    private int panelMode;

    public static int getMode(NavigationActivity a) {
        return a.panelMode;
    }

    /**
     * Stores the mode and returns it.
     */
    public static int setMode(NavigationActivity a, int mode) {
        return a.panelMode = mode;
    }

    /** Off the route for long enough: the finished route is cleared and routing starts again. */
    public final void onAutoRedirect() {
        callClearNavigation(this);
        applyNavMode(Constants.MODE_ROUTING);
    }

    /**
     * The mode is used as an index into MapFollowMode.values(), so it must be a valid ordinal. The
     * follow button is refreshed to match.
     */
    public final void setCameraMode(int mode) {
        followMode = MapFollowMode.values()[mode];
        updateRecenterButton();
    }

    /**
     * Shows the route view at once and returns to following after delayMs.
     */
    public final void pauseAutoFollow(int delayMs) {
        showRouteView(0);
        scheduleRouteView(delayMs);
    }

    public final void setRoutePanelVisible(boolean visible) {
        // Hides the top overlay with GONE, so it takes no layout space.
        topOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setPanelMode(int mode) {
        panelMode = mode;
    }

    /** The ad banner above the header; none is shown, so it stays null. */
    public View banner;

    /** The shortcut buttons shown while the map rests and hidden while it is panned. */
    public static View getHomeMarkerView(NavigationActivity a) {
        return a.homeButton;
    }

    public static View getWorkMarkerView(NavigationActivity a) {
        return a.workButton;
    }

    public static View getRouteMarkerView(NavigationActivity a) {
        return a.routeSaveButton;
    }
}
