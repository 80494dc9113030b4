/*
 * Runs a place-search screen over a map. onCreate reads the launching intent's extras, sets up the
 * map and views, and picks a search provider from preferences. The first window focus then loads a
 * hidden WebView page and starts the initial query, category search or point view. search() sends
 * the query either to that page's Places script, whose hits come back through JavaScriptInterface
 * on a bridge thread, or to an AsyncTask chosen by provider. Results fill the shared results list,
 * the markers and a bottom-sheet list, and showPoint opens the info sheet. setMode switches all
 * screen states, and onBackPressed walks back through them.
 */
package ir.syvovel.ren.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonParser;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import ir.syvovel.ren.R;
import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.infra.BottomSheetListView;
import ir.syvovel.ren.infra.BottomSheetScrollView;
import ir.syvovel.ren.infra.BottomSheetWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GoogleMapHandle;
import unnamed.MapMarker;
import com.squareup.picasso.Picasso;
import unnamed.ItemImageAdapter;
import unnamed.MapPlaceAdapter;
import unnamed.GhararRepository;
import unnamed.PointCatDao;
import unnamed.PointDao;
import unnamed.PointTypeDao;
import unnamed.RecentLocationLogDao;
import unnamed.SearchResultDao;
import unnamed.DirectionsHelper;
import unnamed.CreationType;
import unnamed.DefaultLocation;
import unnamed.GhararFactory;
import unnamed.MapHelper;
import unnamed.TextSearchTask;
import unnamed.PlaceDetailsTask;
import unnamed.NearbySearchTask;
import unnamed.AddressSearchTask;
import unnamed.PlaceSearchTask;
import unnamed.Place;
import unnamed.SharedPoint;
import unnamed.MemberRole;
import unnamed.IconType;
import unnamed.SavedRoute;
import unnamed.JsonRecord;
import unnamed.AddressRecord;
import unnamed.PlaceRecord;
import unnamed.Category;
import unnamed.CategoryType;
import unnamed.MapPoint2;
import unnamed.PointGroup;
import unnamed.SearchFetchTask;
import unnamed.CategorySearchClickListener;
import unnamed.CardToggleClickListener;
import unnamed.MapPickerListener;
import unnamed.LocationClickListener;
import unnamed.CategorySearchTask;
import unnamed.PopularItemsTask;
import unnamed.ModeClickListener;
import unnamed.CitiesClickListener;
import unnamed.ConsoleChromeClient;
import unnamed.ShowPickerClickListener;
import unnamed.LoadHtmlRunnable;
import unnamed.SheetStateCallback;
import unnamed.InfoSheetCallback;
import unnamed.ResetSearchRunnable;
import unnamed.SetSearchModeRunnable;
import unnamed.PointInfoLoader;
import unnamed.ImageScaleRunnable;
import unnamed.PointInfoTask;
import unnamed.ResultItemClickListener;
import unnamed.PageFinishedClient;
import unnamed.SaveClickListener;
import unnamed.LocationQueryRunnable;
import unnamed.SearchSubmitClickListener;
import unnamed.SearchTouchListener;
import unnamed.PointMenuClickListener;
import unnamed.CallClickListener;
import unnamed.RouteClickListener2;
import unnamed.DirectionClickListener;
import unnamed.StarClickListener;
import unnamed.PointDetailClickListener;
import unnamed.ScrollResetWebViewClient;
import unnamed.GalleryClickListener;
import unnamed.SearchHintTouchListener;
import unnamed.SearchTickTask;
import unnamed.SearchImageCallback;
import unnamed.SearchPageWebViewClient;
import unnamed.SearchLoadTask;
import unnamed.SearchTask;
import unnamed.SearchBooleanTask;
import unnamed.SearchRetryTask;
import unnamed.SearchRefreshClickListener;
import unnamed.EmptyDialogClickListener2;
import unnamed.SearchStartRunnable;
import unnamed.SearchShowRunnable;
import unnamed.SearchRefreshRunnable;
import unnamed.SearchResetRunnable;
import unnamed.SearchReloadRunnable;
import unnamed.SearchUpdateRunnable;
import unnamed.SearchSyncRunnable;
import unnamed.SearchNotifyRunnable;
import unnamed.SearchSubmitListener;
import unnamed.SearchRedrawRunnable;
import unnamed.SearchRepaintRunnable;
import unnamed.SearchScrollResetRunnable;
import unnamed.RatingSubmitListener;
import unnamed.PhotoUploadListener;
import unnamed.SearchLoadListener;
import unnamed.SearchHistoryTask;
import unnamed.SearchClickListener3;
import unnamed.HistoryButtonListener;
import unnamed.SearchFinishRunnable;
import unnamed.SearchMode;
import unnamed.MessageFragment;
import unnamed.PhotoPickerFragment;
import unnamed.MarkerDialog;
import unnamed.RatingDialogFragment;
import unnamed.UiHelper;
import android.support.v4.util.Pair;
import unnamed.JsBridge;
import unnamed.JsBridgeCleanupRunnable;
import unnamed.JsBridgeShowResultRunnable;
import unnamed.JsBridgeDetailRunnable;
import unnamed.JsBridgeHideProgressRunnable;
import unnamed.JsBridgeStatusRunnable;
import unnamed.JsBridgeDetailOpenRunnable;
import unnamed.JsBridgeRefreshRunnable;
import unnamed.JsBridgeCommentRunnable;
import unnamed.JsBridgeReloadRunnable;

/**
 * Holds all screen state in fields. The listeners, runnables and tasks built with this reach that
 * state through the static get/set/call accessors near the end, so renaming or retyping a field
 * means updating its accessor too.
 */
public class SearchActivity extends BaseMapActivity {
	private EditText searchText;
	private Button searchButton, citiesButton;

	/**
	 * Current result set. Each search path replaces it with a new list, getDataFromJS appends to
	 * it from the JavaScript bridge thread, and marker clicks, refreshMarkerIcons and
	 * selectPointFromJS find entries in it by titleText.
	 */
	private ArrayList<PlaceRecord> results = new ArrayList<>();
	/**
	 * Places whose detail request went to the page and has not been answered yet. Only
	 * processNextDetail adds to it, and only after finding it empty, so one detail request is in
	 * flight at a time. While it is non-empty, onDestroy leaves searchWebView alive.
	 */
	ArrayList<PlaceRecord> pendingDetails = new ArrayList<>();
	/**
	 * Places waiting for a detail request. dataFinished appends a whole result snapshot, and
	 * processNextDetail takes entries from the front one by one.
	 */
	ArrayList<PlaceRecord> detailQueue = new ArrayList<>();
	/**
	 * True once the search page reported a working Places service. loadCompeleted sets it and
	 * authenticationFailed clears it. search() calls the page's search() directly only while it is
	 * true; otherwise it reloads the page and defers the query.
	 */
	boolean pageLoaded = false;
	private TextView resultMessage;
	private Button locationButton;
	/**
	 * Makes the setup in onWindowFocusChanged run once. It stays true while mapHandle is still
	 * null, so the setup is retried on the next focus change.
	 */
	private boolean firstFocus = true;
	private ArrayList<MapMarker> markers = new ArrayList<>();

	/**
	 * Category of the last searchCategory call. getMoreFromJS passes it to SearchHistoryTask when
	 * the page asks for further results.
	 */
	long categoryId;
	private String query;
	private ImageButton clearRecentButton;
	private TextView recentCat1, recentCat2, recentCat3, recentCat4, recentCatRecent, recentCatRelated;

	private GridView categoryGrid;
	private ItemImageAdapter categoryAdapter;
	private ImageButton closeCategoriesButton;
	private CardView categoriesCard;
	/**
	 * Read and written only through getSelectedIndex and setResultIndex.
	 */
	private int selectedCategory;
	private CardView searchCard;

	private RelativeLayout mapContainer;

	/**
	 * Current screen state. It is assigned only in setMode, and onBackPressed, onMapClick and
	 * updateMapPadding branch on it.
	 */
	private SearchMode mode = SearchMode.SEARCH;

	private ImageView galleryImage;

	/**
	 * Position in galleryImages for the rotating gallery. showGallery resets it to 0 and
	 * incrementImageIndex advances it.
	 */
	private int galleryIndex;

	private WebView searchWebView;

	private BottomSheetWebView resultWebView;
	private TextView addressText;
	private BottomSheetListView resultList;
	private CoordinatorLayout resultContainer;
	private RelativeLayout resultSheetView;

	private ProgressBar searchProgress;
	private WebView detailWebView;

	private View detailView;
	private boolean voiceMode;
	/**
	 * Header for the result list, set through setPendingFilter. The next showResults applies it
	 * and then clears it, so it appears once.
	 */
	private Pair<String, String> pendingMessage;
	/**
	 * Category id from the "point_cat" extra, -1 when absent. When it is zero or more, the first
	 * focus starts a category search, and back from PROGRESS, HALF_LIST or MAP_LIST finishes the
	 * activity instead of returning to SEARCH.
	 */
	private long pointCategory = -1l;
	/**
	 * Id from the "point_id" extra; empty means none. When set, the first focus opens that point
	 * directly, and back from the info states finishes the activity.
	 */
	private String pointId = "";
	/**
	 * Query from the "query" extra. A non-empty value makes the first focus post
	 * ResetSearchRunnable after one second.
	 */
	private String initialQuery = "";
	private ImageButton clearButton;
	private TextView openText;
	private ProgressBar callProgress, listProgress;
	private View ratingBox;
	private SimpleRatingBar ratingBar;
	private TextView ratingText;
	private Button commentButton;
	private Button galleryButton;
	private BottomSheetScrollView infoScroll;
	private Button moreButton;
	private ImageButton optionsButton;
	private DrawerLayout drawerLayout;
	private RelativeLayout drawerMenu;
	private Button callButton;
	private ImageView saveButton;
	private TextView nameText;
	private TextView categoryText;
	private ImageView categoryIcon;
	private ImageView pointImage;
	private ImageView recentButton;
	/**
	 * From the "select_mode" extra, default 0. With 1, showPoint returns the picked location to
	 * the caller and finishes; with 2 it switches to MAP_SELECT_2. showRecentsPanel also hides two
	 * of its panels when it is 2.
	 */
	private int selectMode = 0;
	/**
	 * Images of the selected point used by showGallery. The gallery result (request 33445) merges
	 * updated copies back in by startTime.
	 */
	private ArrayList<SavedRoute> galleryImages;
	private LatLng initialLocation = null;
	/**
	 * Camera target captured when a category search starts; the category task reads it through
	 * getSearchLocation.
	 */
	private LatLng categorySearchCenter;
	/**
	 * Rotates gallery images while non-null. stopGalleryTimer cancels it and sets it back to null.
	 */
	private Timer galleryTimer;
	/**
	 * Value from DirectionsHelper.getRandomTip, passed as apiKey to the nearby, text and
	 * place-detail tasks. setPrimaryKey replaces it.
	 */
	private String googleKey;
	private WebChromeClient chromeClient;
	private RecentsPanelView recentsPanel;
	private ImageView recentsOverlay;
	private ImageButton recentsCloseButton;
	/**
	 * Value from DirectionsHelper.getRandomName, passed as apiKey to the address search task.
	 * setSecondaryKey replaces it.
	 */
	private String searchKey;
	private Handler handler;
	private BottomSheetBehavior<View> resultSheet;
	/**
	 * Each is cleared before setMode, hideResultSheet or hideInfoSheet change the matching sheet's
	 * state. Other classes read and set them through the isListSheetHidden and isInfoSheetHidden
	 * accessors.
	 */
	private boolean resultSheetReady, infoSheetReady;
	// Picasso holds targets weakly, so the activity keeps its own.
	private SearchImageCallback imageTarget;
	private Button modeButton;
	private BottomSheetBehavior<View> infoSheet;
	private WebView reviewsWebView;
	private JavaScriptInterface jsInterface;
	private RelativeLayout infoSheetView;
	private Button routeButton;
	private Button directionButton;
	private Button rateButton;
	/**
	 * Point shown in the info sheet. The bridge's direction, marker, share, detail and
	 * comment-gallery methods all act on it.
	 */
	private PlaceRecord selectedPoint;

	/**
	 * Provider code from the "SEARCH_PROVIDER" preference, "nws" by default. search() and
	 * loadPointDetail choose their path from it, and loadSearchPage fills a key only for "hpk".
	 */
	private String searchProvider;

	/**
	 * Reads the extras before initMap because the initial location and zoom come from them. Views
	 * and WebViews are wired here, but the search page and the sheet peek heights wait for
	 * onWindowFocusChanged, when the map container has its size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLightStatusBar();
		setContentView(R.layout.activity_search);
		Intent intent = getIntent();
		// Default zoom when the intent carries no "map_new_zoom".
		float zoom = 15f;
		if (intent != null && getIntent().getExtras() != null) {
			initialLocation = getIntent().getExtras().getParcelable("map_new_loc");
			if (getIntent().hasExtra("map_new_zoom")) {
				zoom = getIntent().getExtras().getFloat("map_new_zoom");
			}
			if (getIntent().hasExtra("point_cat")) {
				pointCategory = getIntent().getExtras().getLong("point_cat");
			}
			if (getIntent().hasExtra("point_id")) {
				pointId = getIntent().getExtras().getString("point_id");
			}
			if (getIntent().hasExtra("query")) {
				initialQuery = getIntent().getExtras().getString("query");
			}
			selectMode = getIntent().getExtras().getInt("select_mode", 0);
			// Only the presence of "voice_mode" matters. onMapStateChanged then starts speech
			// input once.
			voiceMode = getIntent().hasExtra("voice_mode");
		} else {
			zoom = 15f;
		}
		// Created on the UI thread, so runnables posted to it with a delay run there.
		handler = new Handler();
		// Falls back to DefaultLocation.location when the caller gave no "map_new_loc".
		initMap(initialLocation != null ? initialLocation : DefaultLocation.location, zoom, true, true, false);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerMenu = (RelativeLayout) findViewById(R.id.drawer_menu);
		modeButton = (Button) findViewById(R.id.map_mode_button);
		mapContainer = (RelativeLayout) findViewById(R.id.mapContainer);
		searchProgress = (ProgressBar) findViewById(R.id.searchProgressbar);
		searchWebView = (WebView) findViewById(R.id.searchJsResult);
		locationButton = (Button) findViewById(R.id.searchLocation);
		citiesButton = (Button) findViewById(R.id.searchCities);
		detailWebView = (WebView) findViewById(R.id.detailJsResult);
		// The detail WebView's parent is kept so that hideDetailView hides the whole container.
		detailView = (View) detailWebView.getParent();
		resultContainer = (CoordinatorLayout) findViewById(R.id.result_container);
		resultSheetView = (RelativeLayout) resultContainer.findViewById(R.id.bottom_sheet_result);
		resultSheet = BottomSheetBehavior.from(resultSheetView);
		infoSheetView = (RelativeLayout) resultContainer.findViewById(R.id.bottom_sheet_info);
		infoSheet = BottomSheetBehavior.from(infoSheetView);
		searchProvider = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("SEARCH_PROVIDER", "nws");

		modeButton.setOnClickListener(new ModeClickListener(this));
		citiesButton.setOnClickListener(new CitiesClickListener(this));

		// One bridge instance is registered as "JavaScriptInterface" on every WebView of this
		// screen. The page scripts call window.JavaScriptInterface, and all their results must
		// land in the same fields.
		jsInterface = new JavaScriptInterface(this);
		chromeClient = new ConsoleChromeClient(this);
		searchWebView.setWebChromeClient(chromeClient);
		searchWebView.setVisibility(View.GONE);

		searchWebView.getSettings().setJavaScriptEnabled(true);
		searchWebView.addJavascriptInterface(jsInterface, "JavaScriptInterface");

		detailWebView.setWebChromeClient(chromeClient);
		detailWebView.getSettings().setJavaScriptEnabled(true);
		detailWebView.addJavascriptInterface(jsInterface, "JavaScriptInterface");

		locationButton.setOnClickListener(new ShowPickerClickListener(this));

		initCategories();

		inflateFilterPanel(R.id.drawer_menu, false);

		googleKey = DirectionsHelper.getRandomTip(getApplicationContext());
		searchKey = DirectionsHelper.getRandomName(getApplicationContext());
	}

	private void hideDetailView() {
		detailView.setVisibility(View.GONE);
	}

	/**
	 * Runs LocationQueryRunnable on a new plain thread for each call. Callers start it alongside
	 * the main search, and request 2316 passes a null location.
	 */
	private void searchPlacesAround(LatLng location, String searchContext) {
		new Thread(new LocationQueryRunnable(this, location, searchContext)).start();
	}

	/**
	 * Needs a connection; without one it shows the connection dialog. The recognizer's answer
	 * returns to onActivityResult under request code 2407.
	 */
	public final void startVoiceSearch() {
		if (MapHelper.isNetworkConnected((Context) this)) {
			Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

			i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
			i.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));

			// Starting the recognizer throws when no activity handles the speech intent. That case
			// shows the speech_not_supported dialog instead.
			try {
				startActivityForResult(i, 2407);
			} catch (Exception e) {
				UiHelper.showDialog(this, getString(R.string.speech_prompt), getString(R.string.speech_not_supported));
				return;
			}
		} else {
			showConnectionError();
		}
	}

	/**
	 * Inflates the categories card from its ViewStub on the first call only. Afterwards
	 * findViewById returns the inflated CardView, not a ViewStub, so repeat calls from
	 * showCategories change nothing.
	 */
	@SuppressLint("WrongViewCast")
	private void initCategories() {
		View v = findViewById(R.id.categories_card);
		if (v instanceof ViewStub) {
			ViewStub stub = (ViewStub) v;
			// ViewStub.setLayoutInflater exists from API 16, so older devices use the stub's
			// default inflater.
			if (Build.VERSION.SDK_INT >= 16)
				stub.setLayoutInflater(getLayoutInflater());
			stub.inflate();

			categoriesCard = (CardView) findViewById(R.id.categories_card);
			categoryGrid = (GridView) findViewById(R.id.result_cats);
			closeCategoriesButton = (ImageButton) findViewById(R.id.result_close_cats);

			if (Build.VERSION.SDK_INT < 21) {
				categoriesCard.setForeground(null);
			}

			// Only business categories are loaded, and the grid gets at most the first four. For
			// example, 9 categories give a 4-item adapter and 3 give 3.
			List<Category> categories = PointCatDao.queryByTypes(this, new ArrayList<>(Arrays.asList(CategoryType.BUISSINESS)));
			categoryAdapter = new ItemImageAdapter(this, categories.subList(0, Math.min(categories.size(), 4)));
			categoryGrid.setNumColumns(4);
			categoryGrid.setAdapter(categoryAdapter);
			categoryGrid.setOnItemClickListener(new CategorySearchClickListener(this));

			// The close button is hidden when there are no more than four categories.
			if (categories.size() <= 4) {
				closeCategoriesButton.setVisibility(View.GONE);
			}
			closeCategoriesButton.setOnClickListener(new CardToggleClickListener(this));
		}
	}

	/**
	 * Switches to PROGRESS first, so the UI shows progress before the task runs. It then records
	 * the camera target and the id that the task and later paging read.
	 */
	private void searchCategory(long id) {
		setMode(SearchMode.PROGRESS);

		categorySearchCenter = mapHandle.getCameraPosition().target;

		categoryId = id;

		// Runs on the thread pool so it does not wait behind serial AsyncTasks.
		new CategorySearchTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Long[] {id});
	}

	/**
	 * Removes the old markers and adds one per item, with visibility from isPlaceVisible. It then
	 * fits the camera to all item positions with 40 padding. Saved points, icon types and the
	 * speed flag are read once before the loop, not per marker.
	 */
	private void showMarkers(ArrayList<PlaceRecord> items) {
		List<SharedPoint> savedPoints = GhararRepository.getAll(this);
		ArrayList<IconType> icons = UiHelper.getVisibleSpecialLocations(getApplicationContext());
		boolean throughSpeedMode = UiHelper.isMarkerVisible(this);

		clearMarkers();
		ArrayList<LatLng> points = new ArrayList<>();
		for (PlaceRecord point : items) {
			MarkerOptions options = GhararFactory.createPlaceMarker(getApplicationContext(), point);
			options.draggable(false);
			options.visible(isPlaceVisible(point, true, null, savedPoints, icons, throughSpeedMode));
			MapMarker marker = mapHandle.addMarker(options);

			markers.add(marker);
			points.add(point.address.toLatLng());
		}
		animateBounds(points, mapContainer.getWidth(), mapContainer.getHeight(), 40);
	}

	/**
	 * Removes every marker from the map before emptying the list, so no marker stays on the map
	 * without a reference here.
	 */
	private void clearMarkers() {
		for (MapMarker item : markers)
			item.remove();
		markers.clear();
	}

	/**
	 * Marker visibility depends on these settings, so each change here is followed by
	 * refreshMarkerIcons.
	 */
	@Override
	public final void saveSpecialLocations(ArrayList<IconType> icons) {
		super.saveSpecialLocations(icons);
		refreshMarkerIcons();
	}

	@Override
	public final void setMarkerVisible(boolean pageLoad) {
		super.setMarkerVisible(pageLoad);
		refreshMarkerIcons();
	}

	/**
	 * Visibility is matched to results by the id in each marker's snippet; markers with no matching
	 * result keep their state. The cost is markers times results.
	 */
	private void refreshMarkerIcons() {
		List<SharedPoint> sharedPoints = GhararRepository.getAll(this);
		ArrayList<IconType> visibleMarkerIcons = UiHelper.getVisibleSpecialLocations(getApplicationContext());
		boolean throughSpeedMode = UiHelper.isMarkerVisible(this);

		for (MapMarker marker : markers) {
			// The snippet holds a JSON record whose id is compared with each result's titleText.
			String markerPointId = JsonRecord.from(marker.getSnippet()).getId();
			for (PlaceRecord point : results) {
				if (point.titleText.equals(markerPointId))
					marker.setVisible(isPlaceVisible(point, true, getCategories(true), sharedPoints, visibleMarkerIcons, throughSpeedMode));
			}
		}
	}

	/**
	 * Does nothing until the search card has been inflated by the first switch to SEARCH.
	 */
	private void hideSearchCard() {
		if (searchCard == null)
			return;

		MapHelper.animateVisibilityWithCallback(getApplicationContext(), searchCard, 1, 4, null);
	}

	/**
	 * Tapping the map shrinks a half-height list or info sheet to the matching map-only state.
	 * Taps in other states are ignored.
	 */
	@Override
	public final void onMapClick(LatLng point) {
		if (mode.equals(SearchMode.HALF_LIST))
			setMode(SearchMode.MAP_LIST);
		if (mode.equals(SearchMode.HALF_INFO))
			setMode(SearchMode.MAP_INFO);
	}

	/**
	 * Looks the marker id up among the results first. Failing that, it treats the id as a
	 * saved-point id and matches that point's extra, which togglePointMarker fills with the
	 * result's titleText. A non-numeric id makes Long.valueOf throw, and that is caught. Every
	 * path returns true.
	 */
	@Override
	public final boolean onMarkerClicked(MapMarker marker, JsonRecord data) {
		try {
			String record = data.getId();

			for (PlaceRecord point : results) {
				if (point.titleText.equals(record)) {
					showPoint(point);
					return true;
				}
			}
			SharedPoint sharedPoint = GhararRepository.getById(this, Long.valueOf(record));
			if (sharedPoint != null && sharedPoint.extra != null) {
				for (PlaceRecord point : results) {
					if (point.titleText.equals(sharedPoint.extra)) {
						showPoint(point);
						return true;
					}
				}
			}

		} catch (Exception e) {
		}
		return true;

	}

	/**
	 * The page reads this target through getLat and getLang for its map centre and search
	 * location, and those getters dereference it.
	 */
	@Override
	protected final void onMapReadyUpdate() {

		jsInterface.setCameraTarget(mapHandle.getCameraPosition().target);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Keeps the bridge's target in step with the camera. voiceMode is cleared before speech input
	 * starts, so speech starts only on the first state change.
	 */
	@Override
	protected final void onMapStateChanged() {

		jsInterface.setCameraTarget(mapHandle.getCameraPosition().target);

		if (voiceMode) {
			voiceMode = false;
			startVoiceSearch();
		}
	}

	@Override
	public final View getMapView() {
		return null;
	}

	/**
	 * The popular list belongs to the search card, so nothing loads until that card exists;
	 * clearRecentButton is found while inflating it.
	 */
	private void loadPopular() {
		if (clearRecentButton == null)
			return;
		new PopularItemsTask(this).execute("");
	}

	/**
	 * Builds the hidden search page only when connected; otherwise nothing loads and pageLoaded
	 * stays as it was. The script reports pageLoaded(true or false), sends each text-search hit to
	 * getDataFromJS and then calls dataFinished. It answers detail() through getDetailFromJS or
	 * failedGetDetailFromJS. Statuses other than OK, NOT_FOUND and ZERO_RESULTS report
	 * pageLoaded(false).
	 */
	private void loadSearchPage() {
		if (MapHelper.isNetworkConnected((Context) this)) {
			try {
				// The script's handy flag is false, so requests use the bridge's camera position
				// with a 50000-metre radius and results are sent back to Java.
				String mapHtml = "" +
						"<!DOCTYPE html>\n" +
						"<html>\n" +
						"\n" +
						"<head>\n" +
						"<title>Simple Map</title>\n" +
						"<meta name='viewport' content='initial-scale=1.0, user-scalable=no'>\n" +
						"<meta charset='utf-8'>\n" +
						"<style> html, body, #map-canvas {        height: 100%;        margin: 0px;        padding: 0px      }    </style>\n" +
						"<script src='$url$'></script>\n" +
						"<script>\n" +
						"window.onload = onPageLoaded;\n" +
						"var handy = false;\n" +
						"var map;\n" +
						"var service;\n" +
						"var pyrmont;\n" +
						"\n" +
						"function gm_authFailure() {\n" +
						"\tif (window.JavaScriptInterface != undefined) {\n" +
						"\t\twindow.JavaScriptInterface.authenticationFailed();\n" +
						"\t}\n" +
						"}\n" +
						"\n" +
						"function initialize() {\n" +
						"\tconsole.log('page_initialized');\n" +
						"\tvar mapOptions;\n" +
						"\tif (handy) {\n" +
						"\t\tmapOptions = {\n" +
						"\t\t\tzoom: 13,\n" +
						"\t\t\tcenter: new google.maps.LatLng(35, 52)\n" +
						"\t\t};\n" +
						"\t} else {\n" +
						"\t\tmapOptions = {\n" +
						"\t\t\tzoom: 13,\n" +
						"\t\t\tcenter: new google.maps.LatLng(Number(window.JavaScriptInterface.getLat()), Number(window.JavaScriptInterface.getLang()))\n" +
						"\t\t};\n" +
						"\t}\n" +
						"\tmap = new google.maps.Map(document.getElementById('map-canvas'), mapOptions);\n" +
						"\tservice = new google.maps.places.PlacesService(map);\n" +
						"}\n" +
						"function onPageLoaded() {\n" +
						"\tif (google != undefined && typeof google === 'object' && typeof google.maps === 'object') {\n" +
						"\t\ttry {\n" +
						"\t\t\tinitialize();\n" +
						"\t\t} catch (e) {}\n" +
						"\t\tif (window.JavaScriptInterface != undefined && service != undefined) {\n" +
						"\t\t\twindow.JavaScriptInterface.pageLoaded(true);\n" +
						"\t\t\treturn;\n" +
						"\t\t}\n" +
						"\t}\n" +
						"\tif (window.JavaScriptInterface != undefined) {\n" +
						"\t\twindow.JavaScriptInterface.pageLoaded(false);\n" +
						"\t}\n" +
						"}\n" +
						"\n" +
						"function search(str) {\n" +
						"\tvar request;\n" +
						"\tif (!handy) {\n" +
						"\t\trequest = {\n" +
						"\t\t\tlocation: new google.maps.LatLng(Number(window.JavaScriptInterface.getLat()), Number(window.JavaScriptInterface.getLang())),\n" +
						"\t\t\tradius: 50000,\n" +
						"\t\t\tquery: str,\n" +
						"\t\t\tregion: 'fa'\n" +
						"\t\t};\n" +
						"\t} else {\n" +
						"\t\trequest = {\n" +
						"\t\t\tlocation: new google.maps.LatLng(35, 52),\n" +
						"\t\t\tradius: 50000,\n" +
						"\t\t\tquery: str,\n" +
						"\t\t\tregion: 'fa',\n" +
						"\t\t\tcountry: 'iran'\n" +
						"\t\t};\n" +
						"\t}\n" +
						"\tservice.textSearch(request, textSearchCallback); /*service.nearbySearch(request, textSearchCallback);*/\n" +
						"}\n" +
						"\n" +
						"function detail(str) {\n" +
						"\tvar request;\n" +
						"\tif (!handy) {\n" +
						"\t\trequest = {\n" +
						"\t\t\tplaceId: str ,\n" +
						"\t\t\tfields: ['formatted_phone_number', 'website', 'opening_hours', 'permanently_closed', 'place_id']\n" +
						"\t\t};\n" +
						"\t} else {\n" +
						"\t\trequest = {\n" +
						"\t\t\tplaceId: 'ChIJdbablcgAjj8Rgda-9bK3lNk',\n" +
						"\t\t\tfields: ['formatted_phone_number', 'website', 'geometry', 'opening_hours', 'permanently_closed', 'place_id', 'types']\n" +
						"\t\t};\n" +
						"\t}\n" +
						"\tservice.getDetails(request, detailCallback);\n" +
						"}\n" +
						"\n" +
						"function detailCallback(place, status) {\n" +
						"\tswitch (status) {\n" +
						"\t\tcase google.maps.places.PlacesServiceStatus.OK:\n" +
						"\t\t\t/*//formatted_phone_number//opening_hours//photos[]//permanently_closed//rating//reviews //website */ /*if(typeof place.photos !== 'undefined'){ for(i=0;i<place.photos.length;i++){  place.photos[i]= place.photos[i].getUrl({'maxWidth': 1200, 'maxHeight': 1200}); }}*/ window.JavaScriptInterface.getDetailFromJS(JSON.stringify(place), place.place_id, (place.formatted_phone_number != undefined && place.formatted_phone_number != null && place.formatted_phone_number.length > 0) ? place.formatted_phone_number : null);\n" +
						"\t\t\tbreak;\n" +
						"\t\tcase google.maps.places.PlacesServiceStatus.UNKNOWN_ERROR:\n" +
						"\t\tcase google.maps.places.PlacesServiceStatus.INVALID_REQUEST:\n" +
						"\t\tcase google.maps.places.PlacesServiceStatus.ZERO_RESULTS:\n" +
						"\t\tcase google.maps.places.PlacesServiceStatus.OVER_QUERY_LIMIT:\n" +
						"\t\t\tdefault: if (!handy) {\n" +
						"\t\t\t\twindow.JavaScriptInterface.failedGetDetailFromJS(status);\n" +
						"\t\t\t}\n" +
						"\t}\n" +
						"}\n" +
						"\n" +
						"function textSearchCallback(results, status) { /*  \t\t\t//INVALID_REQUEST          //NOT_FOUND          //OK          //OVER_QUERY_LIMIT          //REQUEST_DENIED          //UNKNOWN_ERROR          //ZERO_RESULTS*/\n" +
						"\tswitch (status) {\n" +
						"\t\tcase google.maps.places.PlacesServiceStatus.OK:\n" +
						"\t\t\tfor (var i = 0; i < results.length; i++) {\n" +
						"\t\t\t\tsendResultToJava(results[i], results.length);\n" +
						"\t\t\t}\n" +
						"\t\t\tsendResultFinishedToJava(status);\n" +
						"\t\t\tbreak;\n" +
						"\t\tcase google.maps.places.PlacesServiceStatus.NOT_FOUND:\n" +
						"\t\tcase google.maps.places.PlacesServiceStatus.ZERO_RESULTS:\n" +
						"\t\t\tsendResultFinishedToJava(status);\n" +
						"\t\t\tbreak;\n" +
						"\t\tdefault:\n" +
						"\t\t\twindow.JavaScriptInterface.pageLoaded(false);\n" +
						"\t}\n" +
						"}\n" +
						"\n" +
						"function sendResultToJava(res, length) {\n" +
						"\twindow.JavaScriptInterface.logFromJS(res.formatted_address + ' ' + res.reference + ' ' + res.geometry.location + ' ' + res.geometry.location.lat() + ' ' + res.geometry.location.lng());\n" +
						"\tif (!handy) window.JavaScriptInterface.getDataFromJS(JSON.stringify(res), res.name, res.formatted_address, res.geometry.location.lat(), res.geometry.location.lng(), res.place_id, res.types, length);\n" +
						"}\n" +
						"\n" +
						"function sendResultFinishedToJava(result) {\n" +
						"\tif (!handy) window.JavaScriptInterface.dataFinished(result);\n" +
						"} \n" +
						"</script>\n" +
						"</head>\n" +
						"\n" +
						"<body>\n" +
						"<input type = 'button' onclick ='search('\u0628\u06cc\u0645\u0627\u0631\u0633\u062a\u0627\u0646 ')' value='search' />\n" +
						"\t<div id='map-canvas' style ='width:500px;height:500px;' >\n" +
						"\t</div>\n" +
						"</body>\n" +
						"</html>\n" +
						"";
				// The template itself contains only $url$, so any $key$ token replaced below can
				// only come from the URL that WebServiceHandler returns.
				mapHtml = mapHtml.replace("$url$", WebServiceHandler.getHtmlSearchUrl());
				mapHtml = mapHtml.replace("$googleApiVersion$", Build.VERSION.SDK_INT < 21 ? "&v=3.34" : "");
				// For "hpk" the key token is filled with a DirectionsHelper.getRandomTip value.
				// For other providers the whole "&key=$key$" parameter is removed.
				if (searchProvider.equals("hpk")) {
					String apiKey = DirectionsHelper.getRandomTip(getApplicationContext());
					mapHtml = mapHtml.replace("$key$", apiKey);
				} else {
					mapHtml = mapHtml.replace("&key=$key$", "");
				}
				// With a null base URL the page loads as about:blank. Exceptions here are
				// swallowed and leave pageLoaded unchanged.
				searchWebView.loadDataWithBaseURL(null, mapHtml, "text/html", "utf-8", null);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Records the point in the recent-location log. It then either hands the point to the caller
	 * (selectMode 1 or 2) or fills the info sheet. The info views are inflated from their stub on
	 * first use, so every later access to those fields depends on this having run once.
	 */
	private void showPoint(PlaceRecord point) {
		selectedPoint = point;
		MapPoint2 record = MapPoint2.fromRawPoint(point);
		if (record != null)
			RecentLocationLogDao.insert(getApplicationContext(), record);

		if (selectMode == 2) {
			setMode(SearchMode.MAP_SELECT_2);
			moveCameraTo(point.address.toLatLng(), true, 16);
			return;
		} else if (selectMode == 1) {
			// Returns the point's location with RESULT_OK and finishes.
			setResult(RESULT_OK, buildResultIntent(point.address.toLatLng(), 15));
			finish();
			return;
		}
		View v = findViewById(R.id.result_info);
		if (v instanceof ViewStub) {
			ViewStub stub = (ViewStub) v;
			if (Build.VERSION.SDK_INT >= 16)
				stub.setLayoutInflater(getLayoutInflater());
			stub.inflate();

			infoScroll = (BottomSheetScrollView) findViewById(R.id.result_info_scroll);
			pointImage = (ImageView) findViewById(R.id.point_img);
			nameText = (TextView) findViewById(R.id.point_name);
			categoryText = (TextView) findViewById(R.id.point_cat);
			callButton = (Button) findViewById(R.id.point_call);
			addressText = (TextView) findViewById(R.id.point_addr);
			openText = (TextView) findViewById(R.id.point_open);
			galleryImage = (ImageView) findViewById(R.id.point_gallery_image);
			categoryIcon = (ImageView) findViewById(R.id.point_cat_icon);
			rateButton = (Button) findViewById(R.id.point_rate_btn);
			saveButton = (ImageView) findViewById(R.id.point_save_btn);

			directionButton = (Button) findViewById(R.id.point_dir_btn);
			routeButton = (Button) findViewById(R.id.point_rout_btn);
			commentButton = (Button) findViewById(R.id.point_comment_btn);
			galleryButton = (Button) findViewById(R.id.point_galler_btn);
			moreButton = (Button) findViewById(R.id.point_galler_more_btn);
			reviewsWebView = (WebView) findViewById(R.id.point_reviews_web);
			callProgress = (ProgressBar) findViewById(R.id.point_call_p);
			ratingBox = findViewById(R.id.point_rate_icons_box);
			ratingBar = (SimpleRatingBar) findViewById(R.id.point_rate_bar);
			ratingText = (TextView) findViewById(R.id.point_rate_txt);
			optionsButton = (ImageButton) findViewById(R.id.point_option_btn);

			galleryButton.setOnClickListener(new SaveClickListener(this));
			commentButton.setOnClickListener(new SearchSubmitClickListener(this));
			ratingBar.setOnTouchListener(new SearchTouchListener(this));
			optionsButton.setOnClickListener(new PointMenuClickListener(this));

			callButton.setOnClickListener(new CallClickListener(this));
			routeButton.setOnClickListener(new RouteClickListener2(this));
			directionButton.setOnClickListener(new DirectionClickListener(this));
			rateButton.setOnClickListener(new StarClickListener(this));
			moreButton.setOnClickListener(new PointDetailClickListener(this));
			reviewsWebView.getSettings().setJavaScriptEnabled(true);
			reviewsWebView.addJavascriptInterface(jsInterface, "JavaScriptInterface");
			reviewsWebView.setWebChromeClient(chromeClient);
			reviewsWebView.setWebViewClient(new ScrollResetWebViewClient(this));
			galleryImage.setOnClickListener(new GalleryClickListener(this));
		}
		// HALF_INFO is set before binding, so the sheet collapses to its 75% peek while the views
		// fill.
		setMode(SearchMode.HALF_INFO);
		if (point.address != null)
			moveCameraTo(point.address.toLatLng(), true, 17.9f);

		bindPointHeader(point);

		if (point.loaded) {
			// For loaded points a detail request is made unless titleText is "0". The rest of this
			// branch hides reviews, gallery, rating, comment, call and options controls and shows
			// the unsaved icon.
			if (!point.titleText.equals("0")) {
				callProgress.setVisibility(View.VISIBLE);
				loadPointDetail(point);
			} else {
				callProgress.setVisibility(View.GONE);
			}
			addressText.setText(point.address.note);
			addressText.setVisibility(View.VISIBLE);
			reviewsWebView.setVisibility(View.INVISIBLE);
			galleryImage.setVisibility(View.INVISIBLE);
			openText.setVisibility(View.GONE);
			ratingBox.setVisibility(View.INVISIBLE);
			tintInfoIcons(0xff6dacf5);
			((View) commentButton.getParent()).setVisibility(View.GONE);
			((View) galleryButton.getParent()).setVisibility(View.GONE);
			((View) callButton.getParent()).setVisibility(View.INVISIBLE);
			saveButton.setImageResource(R.drawable.ic_save_place);
			optionsButton.setVisibility(View.INVISIBLE);
			moreButton.setVisibility(View.INVISIBLE);
			UiHelper.trackScreen(this, "PointInfoActivityGoogle");
		} else {
			((View) commentButton.getParent()).setVisibility(View.VISIBLE);
			((View) galleryButton.getParent()).setVisibility(View.VISIBLE);
			optionsButton.setVisibility(View.VISIBLE);
			moreButton.setVisibility(View.VISIBLE);
			// Other points show whether they are already saved, matched by titleText, and
			// PointInfoTask fetches the rest of their data.
			SharedPoint sharedPoint = GhararRepository.getByPointId(this, point.titleText);
			if (sharedPoint != null) {
				saveButton.setImageResource(R.drawable.ic_save_place_checked);
				saveButton.setColorFilter(0);
			} else {
				saveButton.setImageResource(R.drawable.ic_save_place);
				saveButton.setColorFilter(0xff717171);
			}
			tintInfoIcons(0xff6dacf5);
			new PointInfoTask(this).execute(new String[]{point.titleText});
		}
	}

	/**
	 * "wnk" and "wpk" fetch details over HTTP with PointInfoLoader. Every other provider calls the
	 * hidden page's detail() function, which answers through getDetailFromJS or
	 * failedGetDetailFromJS.
	 */
	private void loadPointDetail(PlaceRecord point) {
		switch (searchProvider) {
		case "wnk":
		case "wpk":
			PlaceDetailsTask task = new PointInfoLoader(this, point);
			task.apiKey = googleKey;
			// httpClient is a static field, so this assignment replaces the client for every
			// PlaceDetailsTask.
			PlaceDetailsTask.httpClient = new OkHttpClient();
			task.place = selectedPoint;
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, point.titleText);
			break;
		default:
			String detailId = point.titleText;

			searchWebView.loadUrl("javascript:detail(" + toJsStringLiteral(detailId) + ")");
			break;
		}
	}

	// Quotes a value as a JavaScript string literal for use in a javascript: URL
	private static String toJsStringLiteral(String value) {
		return JSONObject.quote(value).replace("%", "\\u0025");
	}

	/**
	 * Fills the name, category and icon. The icon comes from the point type's bitmap first, then
	 * from point.getPoint(ctx).getSnippet(), then for loaded points from the cluster drawable;
	 * with none of these it is hidden. ImageScaleRunnable is posted so it runs after the icon view
	 * has laid out.
	 */
	private void bindPointHeader(PlaceRecord point) {
		nameText.setText(point.description);
		if (point.getPoint(this) != null)
			categoryText.setText(point.getPoint(this).title2);
		else
			categoryText.setText("");

		Context ctx = getApplicationContext();

		Bitmap photo = null;

		if (PointTypeDao.getById(ctx, point.typeId, true) != null && PointTypeDao.getById(ctx, point.typeId, true).getIconBitmap() != null)
			photo = PointTypeDao.getById(ctx, point.typeId, true).getIconBitmap();
		else if (point.getPoint(ctx) != null && point.getPoint(ctx).getSnippet() != null)
			photo = point.getPoint(ctx).getSnippet();
		else if (point.loaded)
			photo = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_cluster_container);

		if (photo != null) {
			categoryIcon.setImageBitmap(photo);
			categoryIcon.setVisibility(View.VISIBLE);
		} else {
			categoryIcon.setVisibility(View.INVISIBLE);
		}
		categoryIcon.post(new ImageScaleRunnable(this));

		rateButton.setEnabled(true);
	}

	/**
	 * Recolours the rate, rate-bar and call icons. These views exist only after the info stub has
	 * been inflated.
	 */
	private void tintInfoIcons(int color) {
		((ImageView) findViewById(R.id.point_rate_icon)).setColorFilter(color);
		((ImageView) findViewById(R.id.point_rate_bar_icon)).setColorFilter(color);
		((ImageView) findViewById(R.id.call_icon)).setColorFilter(color);
	}

	/**
	 * Inflates the result sheet content once; later calls find no ViewStub and skip. Any caller
	 * touching resultList or resultWebView must call this first, as showResults and
	 * showHtmlResults do.
	 */
	private void initResultList() {
		View v = findViewById(R.id.result_list);
		if (v instanceof ViewStub) {
			ViewStub stub = (ViewStub) v;
			if (Build.VERSION.SDK_INT >= 16)
				stub.setLayoutInflater(getLayoutInflater());
			stub.inflate();

			recentButton = (ImageView) findViewById(R.id.result_recent_btn);
			resultList = (BottomSheetListView) findViewById(R.id.result_place_list);
			resultWebView = (BottomSheetWebView) findViewById(R.id.result_place_web);
			resultMessage = (TextView) findViewById(R.id.result_place_msg);
			listProgress = (ProgressBar) findViewById(R.id.result_place_listProgressbar);

			resultList.setAdapter(new MapPlaceAdapter(this, new ArrayList<PlaceRecord>()));
			resultList.setOnItemClickListener(new ResultItemClickListener(this));

			resultWebView.getSettings().setJavaScriptEnabled(true);
			resultWebView.addJavascriptInterface(jsInterface, "JavaScriptInterface");
			resultWebView.setWebChromeClient(chromeClient);
			resultWebView.setWebViewClient(new PageFinishedClient(this));
		}
	}

	/**
	 * With loadBitmap, the image goes to a SearchImageCallback target held in imageTarget.
	 * Otherwise Picasso loads it straight into galleryImage, which is shown at once.
	 */
	private void loadImage(String imageUrl, boolean loadBitmap) {
		if (loadBitmap) {
			Picasso.with(this)
			.load(imageUrl)
			.into(imageTarget = new SearchImageCallback(this));
		} else {
			Picasso.with(this).load(imageUrl).into(galleryImage, null);
			galleryImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Nulling the field tells showGallery that no timer runs, so it can start a new one.
	 */
	private void stopGalleryTimer() {
		if (galleryTimer != null) {
			galleryTimer.cancel();
			galleryTimer = null;
		}
	}

	/**
	 * One-time setup needs the map and the laid-out map container. Peek heights are 75% of the
	 * container, so 1200 px gives 900 px. Then the first matching case wins: initial query, point
	 * category, point id, or plain SEARCH mode. While mapHandle is still null it returns early,
	 * skipping super and keeping firstFocus for a retry.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (firstFocus) {
			if (mapHandle == null)
				return;
			loadSearchPage();
			resultSheet.setBottomSheetCallback(new SheetStateCallback(this));
			infoSheet.setBottomSheetCallback(new InfoSheetCallback(this));

			resultSheet.setPeekHeight((int) (mapContainer.getHeight() * .75f));
			infoSheet.setPeekHeight((int) (mapContainer.getHeight() * .75f));
			if (initialQuery != null && initialQuery.length() > 0) {
				handler.postDelayed(new ResetSearchRunnable(this), 1000);
			} else if (pointCategory >= 0) {
				// A peek height of 1 keeps the result sheet out of sight while the category search
				// runs.
				resultSheet.setPeekHeight(1);
				searchCategory(pointCategory);
			} else {
				PlaceRecord record = PointDao.getById(getApplicationContext(), pointId);
				if (pointId.length() > 0) {
					// An unknown id still opens the info sheet, with a record holding only
					// titleText. It is not added to results, so no marker is drawn for it.
					if (record == null) {
						record = new PlaceRecord();
						record.titleText = pointId;
					} else {
						results = new ArrayList<>();
						results.add(record);
						showMarkers(results);
					}
					infoSheet.setPeekHeight(1);
					showPoint(record);
					findViewById(R.id.search_top_recent).setVisibility(View.VISIBLE);
				} else {
					// Below API 19 the switch to SEARCH is posted one second later instead of
					// running now.
					if (Build.VERSION.SDK_INT < 19) {
						resultSheetReady = false;
						handler.postDelayed(new SetSearchModeRunnable(this), 1000);
					} else
						setMode(SearchMode.SEARCH);
				}
			}
			firstFocus = false;
		}

		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Closes the drawer first if it is open. Otherwise it steps back one screen state, and
	 * finishes the activity where nothing lies behind. Exceptions are caught and ignored.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (drawerLayout.isDrawerOpen(drawerMenu)) {
				drawerLayout.closeDrawer(drawerMenu);
			} else {
				switch (mode) {
				case PROGRESS:
					// When the screen opened for a category (pointCategory zero or more), there is
					// no search screen behind the progress state.
					if (pointCategory >= 0l) {
						finishWithCamera();
					} else {
						setMode(SearchMode.SEARCH);
					}
					break;
				case SEARCH:
					finishWithCamera();
					break;
				case HALF_INFO:
				case MAP_INFO:

					// When the screen opened for a single point, there is no list behind the info
					// sheet.
					if (pointId.length() > 0) {
						finishWithCamera();
					} else {
						setMode(SearchMode.HALF_LIST);
					}
					break;
				case HALF_LIST:
					// A non-empty list collapses to the map. An empty list falls back as from
					// PROGRESS.
					if (resultList != null && resultList.getAdapter().getCount() > 0) {
						setMode(SearchMode.MAP_LIST);
					} else {
						if (pointCategory >= 0l) {
							finishWithCamera();
						} else {
							setMode(SearchMode.SEARCH);
						}
					}
					break;
				case INFO:
					setMode(SearchMode.HALF_INFO);
					infoScroll.scrollTo(0, 0);
					break;
				case LIST:
					setMode(SearchMode.HALF_LIST);
					break;
				case MAP_SELECT_2:
					setMode(SearchMode.HALF_LIST);
					break;
				case MAP_SELECT_1:
					setMode(SearchMode.SEARCH);
					break;
				case MAP_LIST:
					if (pointCategory >= 0l) {
						finishWithCamera();
					} else {
						setMode(SearchMode.SEARCH);
						// The adapter is told to refresh after returning to SEARCH.
						MapPlaceAdapter adapter = (MapPlaceAdapter) resultList.getAdapter();
						adapter.notifyDataSetChanged();
					}

					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reports the current camera with RESULT_CANCELED, using the same keys onCreate reads, so the
	 * caller can restore the map position.
	 */
	private void finishWithCamera() {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("map_new_loc", mapHandle.getCameraPosition().target);
		returnIntent.putExtra("map_new_zoom", mapHandle.getCameraPosition().zoom);

		setResult(RESULT_CANCELED, returnIntent);
		// super.onBackPressed finishes the activity, and closeSearch then hides the cards and pops
		// the fragment back stack.
		super.onBackPressed();
		closeSearch();
	}

	/**
	 * Pops the top fragment if there is one; otherwise finishes with the shared-element
	 * transition.
	 */
	private void closeSearch() {
		hideCategories((Runnable) null);
		hideSearchCard();
		if (!getSupportFragmentManager().popBackStackImmediate())
			supportFinishAfterTransition();
	}

	/**
	 * Uses the same "map_new_loc" and "map_new_zoom" keys that onCreate reads.
	 */
	public static Intent buildResultIntent(LatLng location, float zoom) {
		Intent i = new Intent();
		i.putExtra("map_new_loc", location);
		i.putExtra("map_new_zoom", 15f);
		return i;
	}

	/**
	 * Reloads popular items each time the screen returns; loadPopular skips until the search card
	 * exists.
	 */
	@Override
	protected void onResume() {
		loadPopular();
		super.onResume();

	}

	/**
	 * In the two half-height states, the map's bottom padding is the result sheet's peek minus
	 * MapHelper.scaleForDensity(65). Both sheets get the same 75% peek in those states. If it
	 * returns 130 for a 900 px peek, the padding is 770. Other states use no padding.
	 */
	@Override
	public final void updateMapPadding() {
		if (mode != SearchMode.HALF_LIST && mode != SearchMode.HALF_INFO)
			mapHandle.setPadding(0, 0, 0, 0);
		else
			mapHandle.setPadding(0, 0, 0, resultSheet.getPeekHeight() - MapHelper.scaleForDensity(65, getResources()));
	}

	/**
	 * Dispatches by request code: 2407 speech, 1723 navigation, 2317 and 2408 picked results, 3325
	 * login, 33445 gallery edits, and 2316 a saved search.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2407:
			if (resultCode == RESULT_OK && data != null) {
				try {
					ArrayList<String> text = data
							.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					// Only the first recognition hypothesis is used. It becomes the query, and
					// search runs with source "voice".
					searchText.setText(text.get(0));
					search("voice");
				} catch (Exception e) {}
			}
			break;
		case 1723:
			if (resultCode == RESULT_OK) {
				// This screen finishes when navigation returns RESULT_OK.
				finish();
			}
			break;
		case 2317:
			if (resultCode == RESULT_OK) {
				// Passes the other screen's result data unchanged to this screen's caller.
				setResult(RESULT_OK, data);
				closeSearch();
			}
			break;
		case 2408:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				closeSearch();
			}
			break;
		case 3325:
			// After a successful login, showPoint runs again for the selected point and refreshes
			// the info sheet.
			if (resultCode == RESULT_OK && selectedPoint != null) {
				showPoint(selectedPoint);
			}
			break;
		case 33445:
			if (resultCode == RESULT_OK && selectedPoint != null && data.hasExtra("gallery")) {
				@SuppressWarnings("unchecked")
				ArrayList<SavedRoute> newRecords = (ArrayList<SavedRoute>) data.getExtras().getSerializable("gallery");
				ArrayList<SavedRoute> images = new ArrayList<>();
				// Replace each image with its updated copy, if one was returned
				for (SavedRoute image : galleryImages) {
					boolean found = false;
					for (SavedRoute image2 : newRecords) {
						if (image.startTime == image2.startTime) {
							found = true;
							images.add(image2);
							break;
						}
					}
					if (!found)
						images.add(image);
				}
				// For example, images with startTime 1, 2 and 3 plus a returned copy of 2 give 1,
				// the copy of 2, and 3. Returned images whose startTime is not already in the list
				// are dropped.
				galleryImages = images;
				selectedPoint.savedRoutes = galleryImages;
			}
			break;
		case 2316:
			if (resultCode == RESULT_OK && data.getExtras().containsKey("load_search")) {
				long id = data.getExtras().getLong("load_search");
				PointGroup group = SearchResultDao.getById(getApplicationContext(), id);
				// Results come from the saved group and are shown at once. When online,
				// searchPlacesAround also runs for the group name, with no location.
				results = group.getPoints(getApplicationContext());
				searchText.setText(group.name);
				if (results == null) // Just to make sure not to get NullException!
					results = new ArrayList<>();

				showResults(results);
				if (MapHelper.isNetworkConnected(getApplicationContext()))
					searchPlacesAround((LatLng) null, group.name);
				setMode(SearchMode.HALF_LIST);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * When the panel was never inflated, onComplete runs at once so the caller's follow-up still
	 * happens.
	 */
	private void hideRecentsPanel(Runnable onComplete) {
		if (recentsPanel != null) {
			MapHelper.animateVisibilityWithCallback(getApplicationContext(), recentsPanel, 8, 8, onComplete);
		} else if (onComplete != null) {
			onComplete.run();
		}
	}

	private void showReplaceButton() {
		findViewById(R.id.map_replace_loc_btn).setVisibility(View.VISIBLE);
	}

	private void hideReplaceButton() {
		findViewById(R.id.map_replace_loc_btn).setVisibility(View.GONE);
	}

	/**
	 * Unlike hideRecentsPanel, this returns without running onComplete when the card was never
	 * inflated.
	 */
	private void hideCategories(Runnable onComplete) {
		if (categoriesCard == null)
			return;

		MapHelper.animateVisibilityWithCallback(getApplicationContext(), categoriesCard, 1, 8, onComplete);
	}

	private void hideResultSheet() {
		resultSheetReady = false;
		resultSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
	}

	/**
	 * The info sheet is hidden together with its gallery rotation.
	 */
	private void hideInfoSheet() {
		if (infoSheet == null)
			return;
		infoSheetReady = false;
		infoSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
		stopGalleryTimer();
	}

	/**
	 * Stores the new mode, then sets the keyboard, categories card, both sheets, mode button,
	 * replace button, recents panel and overlay for that state. Each hideCategories call gets its
	 * own completion runnable. It ends with updateMapPadding in every case, because the padding
	 * depends on the mode.
	 */
	private void setMode(SearchMode state) {
		mode = state;
		switch (mode) {
		case MAP_SELECT_1:
		case MAP_SELECT_2:
			hideKeyboard();
			hideCategories(new SearchRefreshRunnable(this));
			hideResultSheet();
			hideInfoSheet();
			modeButton.setVisibility(View.VISIBLE);
			// In both select states the mode button reads OK.
			modeButton.setText(R.string.ok);
			hideDetailView();
			hideRecentsPanel(new SearchResetRunnable(this));
			showReplaceButton();
			break;
		case MAP_LIST:
			hideKeyboard();
			hideCategories(new SearchReloadRunnable(this));
			hideResultSheet();
			hideInfoSheet();
			modeButton.setVisibility(View.VISIBLE);
			modeButton.setText(R.string.map_mode_map);
			hideDetailView();
			hideRecentsPanel((Runnable) null);
			showReplaceButton();
			hideRecentsOverlay();
			break;
		case MAP_INFO:
			hideKeyboard();
			hideCategories(new SearchUpdateRunnable(this));
			hideResultSheet();
			hideInfoSheet();
			modeButton.setVisibility(View.VISIBLE);
			modeButton.setText(R.string.map_mode_point);
			hideDetailView();
			hideRecentsPanel((Runnable) null);
			showReplaceButton();
			hideRecentsOverlay();
			break;
		case SEARCH:
			SearchStartRunnable startRunnable = new SearchStartRunnable(this);

			// The search card is inflated and wired on the first switch to SEARCH.
			// SearchFinishRunnable is posted 200 ms later, and only that first time.
			View v = findViewById(R.id.search_recents_cards);
			if (v instanceof ViewStub) {
				ViewStub stub = (ViewStub) v;
				if (Build.VERSION.SDK_INT >= 16)
					stub.setLayoutInflater(getLayoutInflater());
				stub.inflate();
				searchCard = (CardView) findViewById(R.id.search_recents_cards);
				searchText = (EditText) findViewById(R.id.search_text);

				clearButton = (ImageButton) findViewById(R.id.search_clear);
				clearRecentButton = (ImageButton) findViewById(R.id.search_recent_cats_clear_btn);
				recentCat1 = (TextView) findViewById(R.id.search_recent_cat_1);
				recentCat2 = (TextView) findViewById(R.id.search_recent_cat_2);
				recentCat3 = (TextView) findViewById(R.id.search_recent_cat_3);
				recentCat4 = (TextView) findViewById(R.id.search_recent_cat_4);
				recentCatRecent = (TextView) findViewById(R.id.search_recent_cat_recent);
				recentCatRelated = (TextView) findViewById(R.id.search_recent_cat_related);
				searchButton = (Button) findViewById(R.id.search_btn);

				searchText.setImeActionLabel(getString(R.string.search), KeyEvent.KEYCODE_ENTER);

				if (Build.VERSION.SDK_INT < 21) {
					searchCard.setForeground(null);
				}

				searchText.setOnTouchListener(new SearchHintTouchListener(this));
				clearButton.setOnClickListener(new SearchRefreshClickListener(this));
				searchText.setOnEditorActionListener(new SearchSubmitListener(this));
				searchButton.setOnClickListener(new SearchClickListener3(this));
				clearRecentButton.setOnClickListener(new HistoryButtonListener(this));
				handler.postDelayed(new SearchFinishRunnable(this), 200);
			}
			MapHelper.animateShowWithCallback(getApplicationContext(), searchCard, 1, startRunnable);

			hideResultSheet();
			hideInfoSheet();
			// Entering SEARCH removes the result markers from the map.
			clearMarkers();

			modeButton.setVisibility(View.GONE);

			hideRecentsOverlay();
			break;
		case HALF_LIST:
			hideKeyboard();
			hideCategories(new SearchNotifyRunnable(this));

			// The peek is recomputed from the container's current height on every switch to
			// HALF_LIST.
			resultSheet.setPeekHeight((int) (mapContainer.getHeight() * .75f));
			resultSheetReady = false;
			resultSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
			hideInfoSheet();

			hideDetailView();
			hideRecentsPanel((Runnable) null);

			hideReplaceButton();
			hideRecentsOverlay();
			break;
		case LIST:
			hideKeyboard();
			hideCategories(new SearchSyncRunnable(this));

			resultSheetReady = false;
			resultSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
			hideInfoSheet();

			hideDetailView();
			hideRecentsPanel((Runnable) null);

			hideReplaceButton();
			hideRecentsOverlay();
			break;
		case HALF_INFO:
			hideKeyboard();
			hideCategories(new SearchRedrawRunnable(this));
			hideResultSheet();

			infoSheet.setPeekHeight((int) (mapContainer.getHeight() * .75f));
			infoSheetReady = false;

			infoSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
			hideDetailView();
			hideRecentsPanel((Runnable) null);

			hideReplaceButton();
			hideRecentsOverlay();
			break;
		case INFO:
			hideKeyboard();
			hideCategories(new SearchRepaintRunnable(this));
			hideResultSheet();

			infoSheetReady = false;
			infoSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
			hideDetailView();
			hideRecentsPanel((Runnable) null);

			hideReplaceButton();
			hideRecentsOverlay();

			break;
		// PROGRESS leaves both sheets in their current state and clears only the keyboard, panels,
		// replace button, categories and overlay.
		case PROGRESS:
			hideKeyboard();
			hideRecentsPanel((Runnable) null);
			hideReplaceButton();
			hideCategories(new SearchShowRunnable(this));
			hideRecentsOverlay();
			break;
		}
		updateMapPadding();
	}

	private void hideRecentsOverlay() {
		if (recentsOverlay != null)
			recentsOverlay.setVisibility(View.GONE);

	}

	/**
	 * Stores the term with its results as a PointGroup; request 2316 later reloads such a group by
	 * id.
	 */
	public final void saveSearch(String term, ArrayList<PlaceRecord> result) {
		SearchResultDao.insert(getApplicationContext(), new PointGroup(term, result));
	}

	/**
	 * Replaces the list contents with items. It shows the list, or the not_found message when
	 * items is empty, and hides the HTML view and the list progress. The adapter's location is
	 * refreshed from getCurrentLatLng on each call, and a pending header is applied once.
	 */
	public final void showResults(ArrayList<PlaceRecord> items) {
		if (items == null) { // To make sure not to get null pointer exception
			items = new ArrayList<>();

		}
		initResultList();
		MapPlaceAdapter adapter = (MapPlaceAdapter) resultList.getAdapter();
		adapter.clearItems();
		adapter.location = getCurrentLatLng();
		adapter.addItems(items);

		if (pendingMessage != null) {
			adapter.setHeader(pendingMessage.first, pendingMessage.second);
			pendingMessage = null;
		}

		if (items.size() == 0) {
			resultMessage.setText(R.string.not_found);
			resultMessage.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			resultMessage.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
		resultWebView.setVisibility(View.GONE);
		resultList.setSelection(0);
		listProgress.setVisibility(View.GONE);
	}

	/**
	 * searchWebView is destroyed only when no detail request is pending.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopGalleryTimer();
		if (searchWebView != null && pendingDetails.size() == 0)
			searchWebView.destroy();
		if (detailWebView != null)
			detailWebView.destroy();
		if (reviewsWebView != null)
			reviewsWebView.destroy();
	}

	/**
	 * Appends this screen and source to the incoming "refrence_method" path. Incoming "Main" with
	 * source "fromJs" gives "Main/SearchActivity/fromJs"; no incoming value gives
	 * "SearchActivity/fromJs". Request 1723 finishes this screen when navigation returns
	 * RESULT_OK.
	 */
	public final void startNavigation(LatLng destination, String source) {
		Intent intent = new Intent(this, NavigationActivity.class);
		intent.putExtra("des_loc", destination);
		String referenceMethod = getIntent().getExtras() != null ? getIntent().getExtras().getString("refrence_method", "") : "";
		intent.putExtra("refrence_method", referenceMethod + (referenceMethod.length() > 0 ? "/" : "")
				+ SearchActivity.class.getSimpleName() + "/" + source);
		startActivityForResult(intent, 1723);
	}

	@Override
	public final void onMarkerSaved(SharedPoint point) {
		super.onMarkerSaved(point);
		MapHelper.saveMarkerDeleted(getApplicationContext(), true);
	}

	public class JavaScriptInterface extends JsBridge {
		/**
		 * Outer activity reference used by the posted runnables.
		 */
		public final SearchActivity activity3 = SearchActivity.this;
		/**
		 * Set from the UI thread when the map is ready and on camera changes. getLat and getLang
		 * dereference it, so they need at least one update first.
		 */
		private LatLng cameraTarget;
		/**
		 * Set by search() when it had to reload the page. loadCompeleted runs the search once and
		 * clears it.
		 */
		boolean searchRequested = false;

		public JavaScriptInterface(Activity hostActivity) {
			super(hostActivity);
		}

		/**
		 * Called from the page's gm_authFailure hook. It marks the page unusable and posts
		 * cleanup.
		 */
		@JavascriptInterface
		public void authenticationFailed() {
			pageLoaded = false;
			SearchActivity.this.runOnUiThread(new JsBridgeCleanupRunnable(this));
		}

		/**
		 * Called once per hit. Latitude and longitude arrive as text and are parsed. An undefined
		 * address arrives as the text "undefined" and falls back to the place name. A record that
		 * fails to build is logged and skipped, and the others are kept.
		 */
		@JavascriptInterface
		public void getDataFromJS(String jsonObject, String name, String formattedAddress, String lat, String lng, String placeId, String[] types, int count) {
			String address = formattedAddress;
			// results can be null after setSearchResults, so a new list sized for count is made.
			if (results == null)
				results = new ArrayList<>(count);

			try {
				PlaceRecord p = new PlaceRecord(getApplicationContext(), placeId, name, Double.parseDouble(lat), Double.parseDouble(lng),
						formattedAddress != null && !formattedAddress.equals("undefined") ? address : name, types, new Date(0),
						new JsonParser().parse(jsonObject).getAsJsonObject());
				results.add(p);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Answers one detail request. If it is for the selected point, the phone number goes into
		 * its name field and the info sheet is refreshed. The matching pending entry gets the
		 * phone and the detail JSON, is removed and logged as OK. Only then does the next queued
		 * request start.
		 */
		@JavascriptInterface
		public void getDetailFromJS(String jsonObject, String detailPlaceId, String phone) {
			try {
				if (selectedPoint.titleText.equals(detailPlaceId)) {
					selectedPoint.name = phone;
					SearchActivity.this.runOnUiThread(new JsBridgeShowResultRunnable(this));
				}
			} catch (Exception e) {
			}
			for (PlaceRecord p : pendingDetails) {
				if (p.titleText.equals(detailPlaceId)) {
					p.name = phone;
					try {
						p.applyDetails(new JSONObject(jsonObject));
					} catch (JSONException e) {}
					pendingDetails.remove(p);
					UiHelper.logDetailResult(getApplicationContext(), p, "OK");
					// Breaking right after the removal keeps the loop from going on over a
					// modified list.
					break;
				}
			}
			processNextDetail();
		}

		// Requests details for the next queued place once no request is pending
		private void processNextDetail() {
			// For example, a queue of A and B with nothing pending moves A to pending and posts
			// its request; B waits until A is answered or fails.
			if (detailQueue.size() > 0 && pendingDetails.size() == 0) {
				synchronized (detailQueue) {
					PlaceRecord r = detailQueue.get(0);
					detailQueue.remove(r);
					SearchActivity.this.runOnUiThread(new JsBridgeDetailRunnable(this, r));
					pendingDetails.add(r);
				}
			}
		}

		/**
		 * On failure the progress is hidden and the thread waits one second. The oldest pending
		 * place is then dropped with the failure status logged, and the queue moves on.
		 */
		@JavascriptInterface
		public void failedGetDetailFromJS(String status) {
			SearchActivity.this.runOnUiThread(new JsBridgeHideProgressRunnable(this));
			try {
				Thread.sleep(1000);
			} catch (Exception e) {}
			if (pendingDetails.size() > 0) {
				PlaceRecord p = pendingDetails.get(0);
				pendingDetails.remove(p);
				UiHelper.logDetailResult(getApplicationContext(), p, status);
			}
			processNextDetail();
		}

		/**
		 * Copies results so the posted status runnable and the detail queue see this snapshot, not
		 * later changes. Every result is then queued for details, and the search is saved under
		 * the current query. When results is null, only the status is posted.
		 */
		@JavascriptInterface
		public void dataFinished(String status) {
			ArrayList<PlaceRecord> datas = results == null ? null : new ArrayList<>(results);
			SearchActivity.this.runOnUiThread(new JsBridgeStatusRunnable(this, datas, status));
			if (datas != null) {
				for (PlaceRecord record : datas)
					detailQueue.add(record);
				processNextDetail();
			}
			saveSearch(query, results);
		}

		/**
		 * Returns the camera latitude as text; the script converts it with Number().
		 */
		@JavascriptInterface
		public String getLat() {
			return String.valueOf(cameraTarget.latitude);
		}

		@JavascriptInterface
		public String getLang() {
			return String.valueOf(cameraTarget.longitude);
		}

		@JavascriptInterface
		public void getDirectionFromJS() {
			// Starts navigation to the selected point with "fromJs" as the source.
			startNavigation(selectedPoint.address.toLatLng(), "fromJs");
		}

		@JavascriptInterface
		public void setMarkerFromJS() {
			togglePointMarker(SearchActivity.this, selectedPoint);
		}

		@JavascriptInterface
		public void shareFromJS() {
			sharePoint(SearchActivity.this, selectedPoint);
		}

		/**
		 * Opens, on the UI thread, the first result whose titleText equals id; an unknown id does
		 * nothing.
		 */
		@JavascriptInterface
		public void selectPointFromJS(String id) {
			for (PlaceRecord r : results) {
				if (r.titleText.equals(id)) {
					SearchActivity.this.runOnUiThread(new JsBridgeDetailOpenRunnable(this, r));
					break;
				}
			}
		}

		/**
		 * Loads further results after lastId for the last category searched.
		 */
		@JavascriptInterface
		public void getMoreFromJS(int lastId) {
			new SearchHistoryTask(SearchActivity.this, lastId).execute(new Long[] {categoryId});
		}

		@JavascriptInterface
		public void commentFromJS() {
			SearchActivity.this.runOnUiThread(new JsBridgeRefreshRunnable(this));
		}

		@JavascriptInterface
		public void reportCommentFromJS(long id) {
			SearchActivity.this.runOnUiThread(new JsBridgeCommentRunnable(this, id));
		}

		/**
		 * Picks the gallery images whose startTime is in values, keeping galleryImages order, and
		 * opens them with recordID preselected. Edits come back as request 33445.
		 */
		@JavascriptInterface
		public void openCommentGalleryFromJS(long recordID, int[] values) {
			ArrayList<SavedRoute> records = new ArrayList<>();

			for (SavedRoute r : galleryImages) {
				for (int value : values) {
					if (r.startTime == value) {
						records.add(r);
						break;
					}
				}
			}
			Intent intent = new Intent(SearchActivity.this, GalleryActivity.class);
			intent.putExtra("gallery", records);
			intent.putExtra("title", selectedPoint.description);
			intent.putExtra("selected_image", recordID);
			intent.putExtra("loc", getCurrentLatLng());
			intent.putExtra("user_loc_acc", getCurrentLocation().getAccuracy());
			startActivityForResult(intent, 33445);
		}

		public void setCameraTarget(LatLng position) {
			cameraTarget = position;
		}

		/**
		 * A failed load schedules a reload on the UI thread. A search requested while the page was
		 * loading runs once, on the UI thread, after the page has loaded.
		 */
		@Override
		protected final void loadCompeleted(boolean result) {
			pageLoaded = result;

			if (!result)
				SearchActivity.this.runOnUiThread(new JsBridgeReloadRunnable(this));
			if (searchRequested && result) {
				searchRequested = false;
				SearchActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						search("onReload");
					}
				});
			}
		}

		/**
		 * Returns true on every call, so the page always enables its more button.
		 */
		@JavascriptInterface
		public boolean enableMoreButton() {
			return true;
		}
	}

	/**
	 * Resets query and logs the normalized query and its source for analytics. It then routes by
	 * provider: "wpk" and "wnk" to nearbySearch, "nws" to addressSearch, "sws" to placeSearch, and
	 * all others to the hidden page.
	 */
	public final void search(String source) {
		query = "";
		if (searchText.getText().toString().length() > 0) {
			query = searchText.getText().toString();
			// Normalization trims, lowercases, turns commas into spaces and makes two passes that
			// collapse double spaces. "Cafe,, Tehran" becomes "cafe   tehran", then "cafe
			// tehran", then "cafe tehran". Each word is then logged as its own event.
			String catName = query.trim().toLowerCase().replace(",", " ");
			catName = catName.replace("  ", " ");
			catName = catName.replace("  ", " ");

			UiHelper.logEvent(getApplicationContext(), "search", "search", catName);
			// The source is appended to the caller's "refrence_method", which defaults to
			// "unknown", giving for example "unknown/voice".
			UiHelper.logSearch(getApplicationContext(), getCurrentLatLng(), (getIntent().getExtras() != null ? getIntent().getExtras().getString("refrence_method", "unknown") : "unknown") + (source.length() > 0 ? "/" + source : ""));
			for (String section : catName.split(" ")) {
				UiHelper.logEvent(getApplicationContext(), "splited_search_" + section);
			}
		}
		switch (searchProvider) {
		case "wpk":
			nearbySearch(true);
			break;
		case "wnk":
			nearbySearch(false);
			break;
		case "nws":
			addressSearch();
			break;
		case "sws":
			placeSearch();
			break;
		case "hpk":
		case "hnk":
		default:
			// An empty or blank query only shows a toast.
			if (searchText.getText().toString().trim().length() == 0) {
				MapHelper.makeToast(this, R.string.fill_required_fields, false).show();
			} else {
				if (resultMessage != null)
					resultMessage.setVisibility(View.GONE);

				loadPopular();

				if (MapHelper.isNetworkConnected((Context) this)) {
					setMode(SearchMode.PROGRESS);
					clearMarkers();
					results = new ArrayList<>();
					if (resultList != null) {
						MapPlaceAdapter adapter = (MapPlaceAdapter) resultList.getAdapter();
						adapter.clearItems();
					}
					// With the page ready, the query goes straight to its search() function.
					// Otherwise the page is reloaded, and the query runs from loadCompeleted once
					// the load succeeds.
					if (pageLoaded) {
						// Quote the query as a JavaScript string literal for the javascript: URL
						String escapedQuery = toJsStringLiteral(query);
						searchWebView.loadUrl("javascript:search(" + escapedQuery + ")");
						// searchPlacesAround runs alongside, on its own thread, with the camera
						// target.
						searchPlacesAround(mapHandle.getCameraPosition().target, query);
					} else {
						loadSearchPage();
						jsInterface.searchRequested = true;
						searchWebView.setWebViewClient(new SearchPageWebViewClient(this, source));
					}
				} else
					showConnectionError();
			}
			break;
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public final void addressSearch() {
		if (searchText.getText().toString().trim().length() == 0) {
			MapHelper.makeToast(this, R.string.fill_required_fields, false).show();
		} else {
			if (resultMessage != null)
				resultMessage.setVisibility(View.GONE);
			loadPopular();

			if (MapHelper.isNetworkConnected((Context) this)) {
				setMode(SearchMode.PROGRESS);
				clearMarkers();
				results = new ArrayList<>();
				if (resultList != null) {
					MapPlaceAdapter adapter = (MapPlaceAdapter) resultList.getAdapter();
					adapter.clearItems();
				}
				AddressSearchTask task = new SearchLoadTask(this);

				task.location = mapHandle.getCameraPosition().target;
				task.apiKey = searchKey;
				task.activity = this;
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
				searchPlacesAround(mapHandle.getCameraPosition().target, query);
			} else
				showConnectionError();
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public final void placeSearch() {
		if (searchText.getText().toString().trim().length() == 0) {
			MapHelper.makeToast(this, R.string.fill_required_fields, false).show();
		} else {
			if (resultMessage != null)
				resultMessage.setVisibility(View.GONE);
			loadPopular();

			if (MapHelper.isNetworkConnected((Context) this)) {
				setMode(SearchMode.PROGRESS);
				clearMarkers();
				results = new ArrayList<>();
				if (resultList != null) {
					MapPlaceAdapter adapter = (MapPlaceAdapter) resultList.getAdapter();
					adapter.clearItems();
				}
				PlaceSearchTask task = new SearchTask(this);
				task.location = mapHandle.getCameraPosition().target;
				task.activity = this;
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
				searchPlacesAround(mapHandle.getCameraPosition().target, query);
			} else
				showConnectionError();
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public final void textSearch(Boolean useApiKey) {
		TextSearchTask task = new SearchBooleanTask(this, useApiKey);
		task.location = mapHandle.getCameraPosition().target;
		task.apiKey = googleKey;
		task.useApiKey = useApiKey;
		task.activity = this;
		TextSearchTask.httpClient = new OkHttpClient();
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public final void nearbySearch(Boolean nearBySearch) {
		if (searchText.getText().toString().trim().length() == 0) {
			MapHelper.makeToast(this, R.string.fill_required_fields, false).show();
		} else {
			if (resultMessage != null)
				resultMessage.setVisibility(View.GONE);
			loadPopular();
			if (MapHelper.isNetworkConnected((Context) this)) {

				setMode(SearchMode.PROGRESS);
				clearMarkers();
				results = new ArrayList<>();
				if (resultList != null) {
					MapPlaceAdapter adapter = (MapPlaceAdapter) resultList.getAdapter();
					adapter.clearItems();
				}
				NearbySearchTask task = new SearchRetryTask(this, nearBySearch);
				task.location = mapHandle.getCameraPosition().target;
				task.apiKey = googleKey;
				task.useApiKey = nearBySearch;
				task.activity = this;
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
				searchPlacesAround(mapHandle.getCameraPosition().target, query);
			} else
				showConnectionError();
		}
	}

	/**
	 * Skips the dialog once the activity is destroyed (checkable from API 17), since a dialog
	 * needs a live window. Other failures while showing it are ignored.
	 */
	private void showConnectionError() {
		try {
			if (this != null) {
				if (Build.VERSION.SDK_INT >= 17 && isDestroyed())
					return;
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.message_check_connection);
				builder.setPositiveButton(R.string.ok, new EmptyDialogClickListener2(this));
				builder.show();
			}
		} catch (Exception e) {}
	}

	@Override
	public void finish() {
		overridePendingTransition(0, 0);
		super.finish();
	}

	/**
	 * Null or empty HTML is ignored. Otherwise loading is moved to the UI thread, so this can be
	 * called from a worker thread.
	 */
	public static void postHtmlResults(SearchActivity activity, String html) {
		if (html != null && html.length() != 0) {
			activity.runOnUiThread(new LoadHtmlRunnable(activity, html));
			return;
		}
	}

	/**
	 * Loads the HTML into the sheet's WebView but keeps it, the message and the list hidden. It
	 * refills the adapter with the current results and posts SearchScrollResetRunnable 250 ms
	 * later.
	 */
	public static void showHtmlResults(SearchActivity activity, String html) {
		activity.initResultList();
		activity.resultWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
		activity.resultWebView.scrollTo(0, 0);
		activity.resultWebView.setVisibility(View.GONE);
		activity.resultMessage.setVisibility(View.GONE);
		activity.resultList.setVisibility(View.GONE);
		MapPlaceAdapter adapter = (MapPlaceAdapter) activity.resultList.getAdapter();
		adapter.clearItems();
		adapter.addItems(activity.results);
		activity.handler.postDelayed(new SearchScrollResetRunnable(activity), 250);
	}

	/**
	 * With more than one image, a timer runs SearchTickTask after 10 ms and then every 5000 ms. A
	 * single image with a non-empty name is loaded directly, with that name as the URL. Otherwise
	 * the image stays hidden and any timer is stopped.
	 */
	public static void showGallery(SearchActivity activity, ArrayList images) {
		activity.galleryImages = images;
		activity.galleryImage.setVisibility(View.INVISIBLE);
		if (images != null && images.size() > 1) {
			activity.galleryIndex = 0;
			if (activity.galleryImages != null && activity.galleryImages.size() != 0) {
				activity.stopGalleryTimer();
				activity.galleryTimer = new Timer();
				activity.galleryTimer.schedule(new SearchTickTask(activity), 10, 5000);
				return;
			}
		} else {
			if (images != null && images.size() == 1 && ((SavedRoute) images.get(0)).name.length() > 0) {
				activity.loadImage(((SavedRoute) images.get(0)).name, false);
				return;
			}
			activity.galleryImage.setVisibility(View.INVISIBLE);
			activity.stopGalleryTimer();
		}
	}

	/**
	 * The count text is point.zoomLevel followed by the rate_count_suffix string, and the bar
	 * shows point.latitudeOffset.
	 */
	public static void showRating(SearchActivity activity, PlaceRecord point) {
		activity.ratingText.setText(point.zoomLevel + activity.getString(R.string.rate_count_suffix));
		activity.ratingBar.setRating(point.latitudeOffset);
	}

	/**
	 * Needs a connection and a login. Logged-in users get a PhotoPickerFragment whose upload
	 * PhotoUploadListener handles. Others go to the login screen with request 3325, which reopens
	 * the point on success.
	 */
	public static void commentPoint(SearchActivity activity, PlaceRecord point) {
		if (!MapHelper.isNetworkConnected((Context) activity)) {
			activity.showConnectionError();
			return;
		}
		if (MapHelper.isLoggedIn(activity)) {
			PhotoPickerFragment fragment = PhotoPickerFragment.newInstance();
			Category category = point.getPoint(activity.getApplicationContext());
			fragment.placeName = category != null ? category.title2 : "";
			fragment.photoCallback = new PhotoUploadListener(activity, point, fragment);
			fragment.show(activity.getSupportFragmentManager(), "");
			return;
		}
		Intent intent = new Intent(activity, LoginActvity.class);
		intent.putExtra("current_location", activity.getCurrentLatLng());
		intent.putExtra("refrence_method", SearchActivity.class.getSimpleName() + "/comment");
		activity.startActivityForResult(intent, 3325);
		MapHelper.makeToast(activity, R.string.login_required, false).show();
	}

	/**
	 * Same checks as commentPoint. The rating dialog starts from point.longitudeOffset and submits
	 * through RatingSubmitListener.
	 */
	public static void ratePoint(SearchActivity activity, PlaceRecord point) {
		if (!MapHelper.isNetworkConnected((Context) activity)) {
			activity.showConnectionError();
			return;
		}
		if (MapHelper.isLoggedIn(activity)) {
			RatingDialogFragment fragment = RatingDialogFragment.newInstance(point.longitudeOffset);
			fragment.listener = new RatingSubmitListener(activity, point, fragment);
			fragment.show(activity.getSupportFragmentManager(), "");
			return;
		}
		Intent intent = new Intent(activity, LoginActvity.class);
		intent.putExtra("current_location", activity.getCurrentLatLng());
		intent.putExtra("refrence_method", SearchActivity.class.getSimpleName() + "/rate");
		activity.startActivityForResult(intent, 3325);
		MapHelper.makeToast(activity, R.string.login_required, false).show();
	}

	/**
	 * Same checks. Logged-in users open ReportActvity with their location, its accuracy, the id as
	 * text and the type, without waiting for a result.
	 */
	public static void reportItem(SearchActivity activity, String id, String type) {
		if (!MapHelper.isNetworkConnected((Context) activity)) {
			activity.showConnectionError();
			return;
		}
		if (MapHelper.isLoggedIn(activity)) {
			Intent intent = new Intent(activity, ReportActvity.class);
			intent.putExtra("location", activity.getCurrentLatLng());
			intent.putExtra("location_acc", activity.getCurrentLocation().getAccuracy());
			intent.putExtra("id", "" + id);
			intent.putExtra("type", type);
			activity.startActivity(intent);
			return;
		}
		Intent intent = new Intent(activity, LoginActvity.class);
		intent.putExtra("current_location", activity.getCurrentLatLng());
		intent.putExtra("refrence_method", SearchActivity.class.getSimpleName() + "/report");
		activity.startActivityForResult(intent, 3325);
		MapHelper.makeToast(activity, R.string.login_required, false).show();
	}

	/**
	 * Logs a share event and passes the point to MapHelper.sharePointDetails.
	 */
	public static void sharePoint(SearchActivity activity, PlaceRecord point) {
		UiHelper.logEvent(activity, "Share Locatioan");
		if (point.loaded) {
			MapHelper.sharePointDetails(activity, point);
			return;
		}
		MapHelper.sharePointDetails(activity, point);
	}

	/**
	 * Unless isMapPurchased(activity, 1000L) holds, five saved markers is the limit: with five or
	 * more, a message appears and nothing changes. Loaded points open a prefilled MarkerDialog.
	 * Other points toggle a starred saved point, update the save icon and refresh the markers.
	 */
	public static void togglePointMarker(SearchActivity activity, PlaceRecord point) {
		if (!MapHelper.isMapPurchased(activity, 1000L) && GhararRepository.getByCreationType(activity, CreationType.MARKER, 0).size() >= 5) {
			MessageFragment.newInstanceWithText(R.string.marker_limit_reached).show(activity.getSupportFragmentManager(), "ii");
			return;
		}
		if (point.loaded) {
			MarkerDialog dialog = new MarkerDialog(activity);
			Place place = point.address;
			String name = point.description;
			String address = point.address.note;
			dialog.setLocation(place);
			dialog.prefillName = name;
			dialog.prefillDescription = address;
			dialog.listener = new SearchLoadListener(activity);
			dialog.show();
			return;
		}
		SharedPoint saved = GhararRepository.getByPointId(activity, point.titleText);
		if (saved == null) {
			AddressRecord addressRecord = new AddressRecord();
			addressRecord.phoneNumber = "";
			SharedPoint newPoint = new SharedPoint(MemberRole.OWNER, addressRecord, point.address, new Date(System.currentTimeMillis()));
			newPoint.kind = CreationType.MARKER;
			newPoint.snippet = point.address.note;
			newPoint.title = point.description;
			newPoint.shared = true;
			newPoint.iconType = IconType.STAR;
			// extra links the saved point back to the result; onMarkerClicked uses it to reopen
			// that result.
			newPoint.extra = point.titleText;
			GhararRepository.insert2(activity, newPoint);
			activity.saveButton.setImageResource(R.drawable.ic_save_place_checked);
			activity.saveButton.setColorFilter(0);
		} else {
			GhararRepository.delete(activity, saved);
			activity.saveButton.setImageResource(R.drawable.ic_save_place);
			activity.saveButton.setColorFilter(activity.getResources().getColor(R.color.save_inactive));
		}
		MapHelper.saveMarkerDeleted(activity.getApplicationContext(), true);
		refreshGharMarkers(activity);
		activity.refreshMarkerIcons();
	}

	/**
	 * Inflates and wires the recents panel on the first call, hiding two of its panels when
	 * selectMode is 2. Every call animates the panel into view.
	 */
	public static void showRecentsPanel(SearchActivity activity) {
		View view = activity.findViewById(R.id.recents_panel_stub);
		if (view instanceof ViewStub) {
			ViewStub stub = (ViewStub) view;
			if (Build.VERSION.SDK_INT >= 16)
				stub.setLayoutInflater(activity.getLayoutInflater());
			stub.inflate();
			activity.recentsOverlay = (ImageView) activity.findViewById(R.id.recents_overlay);
			activity.recentsCloseButton = (ImageButton) activity.findViewById(R.id.recents_close_btn);
			activity.recentsCloseButton.setVisibility(View.VISIBLE);
			activity.recentsPanel = (RecentsPanelView) activity.findViewById(R.id.recents_panel);
			((View) activity.recentsPanel.getParent()).setVisibility(View.VISIBLE);
			activity.recentsPanel.setPanelsVisibility(true, activity.selectMode != 2, true, activity.selectMode != 2);
			activity.recentsPanel.setShowNotSetedWork(false);
			activity.recentsPanel.setOnItemSelectListener(new MapPickerListener(activity));
			activity.recentsCloseButton.setOnClickListener(new LocationClickListener(activity));
		}
		MapHelper.animateShow(activity.getApplicationContext(), activity.recentsPanel, 8);
	}

	/**
	 * Runs SearchFetchTask for the location on a new thread.
	 */
	public static void fetchAround(SearchActivity activity, LatLng location) {
		new Thread(new SearchFetchTask(activity, location)).start();
	}

	/**
	 * Shows the categories card only when the adapter has items; otherwise the card is set GONE.
	 */
	public static void showCategories(SearchActivity activity) {
		activity.initCategories();
		if (activity.categoryAdapter.getCount() > 0) {
			MapHelper.animateShowWithCallback(activity.getApplicationContext(), activity.categoriesCard, 1, null);
			return;
		}
		activity.categoriesCard.setVisibility(View.GONE);
	}

	public static void showRecentsOverlay(SearchActivity activity) {
		if (activity.recentsOverlay != null)
			activity.recentsOverlay.setVisibility(View.VISIBLE);
	}

	/**
	 * Single quotes in prefix become double quotes because the value sits inside a single-quoted
	 * JavaScript string; "a'b" gives showMore('a"b').
	 */
	public static void showMore(SearchActivity activity, String prefix) {
		activity.resultWebView.loadUrl("javascript:showMore('" + prefix.replace("'", "\"") + "')");
	}

	/**
	 * Picks one of three colours by band: up to 2, up to 3.5, and above that. For example, 3.0
	 * falls in the middle band and 4.2 in the top one.
	 */
	public static int getRatingColor(SearchActivity activity, float average) {
		if (average <= 2) {
			return 0xffc72e14;
		}
		if (average <= 3.5) {
			return 0xffe99a01;
		}
		return 0xff509b00;
	}

	/**
	 * Marker info requests and promoted-point clicks are ignored on this screen.
	 */
	@Override
	public final void onMarkerInfoRequested(MapMarker marker, JsonRecord data) {
	}

	@Override
	protected final void onPromotedPointClicked(Pair<PlaceRecord, MapMarker> markerPairs) {
	}

	protected final void setupSheet() {}

	@Override
	public final int getMenuId() {
		return R.id.map;
	}

	// Accessors the helper classes of this screen (listeners, runnables, tasks) use.
	public static SearchMode getViewState(SearchActivity a) {
		return a.mode;
	}

	public static void callSetViewState(SearchActivity a, SearchMode m) {
		a.setMode(m);
	}

	public static ArrayList<PlaceRecord> getSearchResults(SearchActivity a) {
		return a.results;
	}

	public static void setSearchResults(SearchActivity a, ArrayList<PlaceRecord> l) {
		a.results = l;
	}

	public static PlaceRecord getSelectedPoint(SearchActivity a) {
		return a.selectedPoint;
	}

	public static void setSelectedPoint(SearchActivity a, PlaceRecord p) {
		a.selectedPoint = p;
	}

	public static String getLastQuery(SearchActivity a) {
		return a.query;
	}

	public static String getInitialQuery(SearchActivity a) {
		return a.initialQuery;
	}

	public static int getSelectMode(SearchActivity a) {
		return a.selectMode;
	}

	public static Handler getHandler(SearchActivity a) {
		return a.handler;
	}

	public static LatLng getSearchLocation(SearchActivity a) {
		return a.categorySearchCenter;
	}

	public static int getSelectedIndex(SearchActivity a) {
		return a.selectedCategory;
	}

	public static void setResultIndex(SearchActivity a, int h) {
		a.selectedCategory = h;
	}

	public static int getImageIndex(SearchActivity a) {
		return a.galleryIndex;
	}

	public static void setImageIndex(SearchActivity a, int i) {
		a.galleryIndex = i;
	}

	public static int incrementImageIndex(SearchActivity a) {
		// Post-increment: with index 3 it returns 3 and leaves 4.
		return a.galleryIndex++;
	}

	public static ArrayList<SavedRoute> getCommentPhotos(SearchActivity a) {
		return a.galleryImages;
	}

	public static void setPrimaryKey(SearchActivity a, String k) {
		a.googleKey = k;
	}

	public static void setSecondaryKey(SearchActivity a, String k) {
		a.searchKey = k;
	}

	public static void setPendingFilter(SearchActivity a, Pair<String, String> p) {
		a.pendingMessage = p;
	}

	public static boolean isListSheetHidden(SearchActivity a) {
		return a.resultSheetReady;
	}

	public static void setListSheetHidden(SearchActivity a, boolean b) {
		a.resultSheetReady = b;
	}

	public static boolean isInfoSheetHidden(SearchActivity a) {
		return a.infoSheetReady;
	}

	public static void setInfoSheetHidden(SearchActivity a, boolean b) {
		a.infoSheetReady = b;
	}

	public static EditText getSearchInput(SearchActivity a) {
		return a.searchText;
	}

	public static ProgressBar getMapProgress(SearchActivity a) {
		return a.searchProgress;
	}

	public static ProgressBar getListProgress(SearchActivity a) {
		return a.listProgress;
	}

	public static ProgressBar getDetailProgress(SearchActivity a) {
		return a.callProgress;
	}

	public static BottomSheetListView getResultList(SearchActivity a) {
		return a.resultList;
	}

	public static BottomSheetWebView getSheetWebView(SearchActivity a) {
		return a.resultWebView;
	}

	public static TextView getNoResultsText(SearchActivity a) {
		return a.resultMessage;
	}

	public static WebView getInfoWebView(SearchActivity a) {
		return a.reviewsWebView;
	}

	public static WebView getMapWebView(SearchActivity a) {
		return a.searchWebView;
	}

	public static WebView getDetailWebView(SearchActivity a) {
		return a.detailWebView;
	}

	public static View getDetailWebViewContainer(SearchActivity a) {
		return a.detailView;
	}

	public static ImageView getPlaceImage(SearchActivity a) {
		return a.galleryImage;
	}

	public static ImageView getThumbnailView(SearchActivity a) {
		return a.categoryIcon;
	}

	public static Button getRouteButton(SearchActivity a) {
		return a.callButton;
	}

	public static ImageButton getMoreButton(SearchActivity a) {
		return a.optionsButton;
	}

	public static ImageView getFavoriteIcon(SearchActivity a) {
		return a.saveButton;
	}

	public static Button getSetLocationButton(SearchActivity a) {
		return a.rateButton;
	}

	public static TextView getDescriptionText(SearchActivity a) {
		return a.addressText;
	}

	public static TextView getSubtitleText(SearchActivity a) {
		return a.openText;
	}

	public static View getRatingContainer(SearchActivity a) {
		return a.ratingBox;
	}

	public static View getRatingIcon(SearchActivity a) {
		// Looks the view up on each call instead of keeping it in a field.
		return a.findViewById(R.id.point_rate_icon);
	}

	public static ImageView getListHeaderIcon(SearchActivity a) {
		return a.recentButton;
	}

	public static CardView getCategoryCard(SearchActivity a) {
		return a.categoriesCard;
	}

	public static GridView getCategoryGrid(SearchActivity a) {
		return a.categoryGrid;
	}

	public static ItemImageAdapter getCategoryAdapter(SearchActivity a) {
		return a.categoryAdapter;
	}

	public static ImageButton getCategoryMoreButton(SearchActivity a) {
		return a.closeCategoriesButton;
	}

	public static TextView getFilterLabel1(SearchActivity a) {
		return a.recentCat1;
	}

	public static TextView getFilterLabel2(SearchActivity a) {
		return a.recentCat2;
	}

	public static TextView getFilterLabel3(SearchActivity a) {
		return a.recentCat3;
	}

	public static TextView getFilterLabel4(SearchActivity a) {
		return a.recentCat4;
	}

	public static TextView getFilterLabel5(SearchActivity a) {
		return a.recentCatRecent;
	}

	public static TextView getFilterLabel6(SearchActivity a) {
		return a.recentCatRelated;
	}

	public static void callInitResultList(SearchActivity a) {
		a.initResultList();
	}

	public static void callRenderMarkers(SearchActivity a, ArrayList<PlaceRecord> l) {
		a.showMarkers(l);
	}

	public static void callHideSearchCard(SearchActivity a) {
		a.hideSearchCard();
	}

	public static void callShowInfo(SearchActivity a, PlaceRecord p) {
		a.showPoint(p);
	}

	public static void callShowPoint(SearchActivity a, PlaceRecord p) {
		// Binds only the header views, not the details.
		a.bindPointHeader(p);
	}

	public static void callLoadPointDetails(SearchActivity a, PlaceRecord p) {
		a.loadPointDetail(p);
	}

	public static void callLoadCategory(SearchActivity a, long id) {
		a.searchCategory(id);
	}

	public static void callLoadMapHtml(SearchActivity a) {
		a.loadSearchPage();
	}

	public static void callReloadSuggestions(SearchActivity a) {
		a.loadPopular();
	}

	public static void callStartSearchThread(SearchActivity a, LatLng l, String q) {
		a.searchPlacesAround(l, q);
	}

	public static void callLoadHeaderImage(SearchActivity a, String url, boolean b) {
		a.loadImage(url, b);
	}

	public static void callHideRecentsPanel(SearchActivity a, Runnable r) {
		a.hideRecentsPanel(r);
	}

	public static void callHideOverlay(SearchActivity a) {
		a.hideRecentsOverlay();
	}

	public static void callClearSelectMode(SearchActivity a) {
		a.hideReplaceButton();
	}

	public static void callHideRecentsStatus(SearchActivity a, int color) {
		a.tintInfoIcons(color);
	}

	public static void callCloseActivity(SearchActivity a) {
		a.closeSearch();
	}

	/**
	 * Long presses on the map are ignored on this screen.
	 */
	@Override
	public final void onMapLongPressed(LatLng location) {
	}
}
