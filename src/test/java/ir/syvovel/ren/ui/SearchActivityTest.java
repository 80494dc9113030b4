package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import ir.syvovel.ren.server.LocalWebServer;
import unnamed.AddressRecord;
import unnamed.Category;
import unnamed.CoordinateInputFragment;
import unnamed.CreationType;
import unnamed.GhararRepository;
import unnamed.MapMarker;
import unnamed.MapPlaceAdapter;
import unnamed.MemberRole;
import unnamed.Place;
import unnamed.PlaceRecord;
import unnamed.PointCatDao;
import unnamed.RatingDialogFragment;
import unnamed.RecentLocationLogDao;
import unnamed.PointGroup;
import unnamed.SearchMode;
import unnamed.SearchResultDao;
import unnamed.SharedPoint;
import unnamed.UiHelper;

/** The search screen, opened from the map screen's search button. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private LocalWebServer web;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        Context app = RuntimeEnvironment.getApplication();
        web = LocalWebServer.start(app);
    }

    @After
    public void tearDown() {
        web.stop();
    }

    /** The map screen behind its splash; the Intent its button starts for the request code. */
    static Intent fromMapScreen(int button, int requestCode) {
        Context context = RuntimeEnvironment.getApplication();
        MapScreen.webViewInstalled();
        MapActivity map = MapScreen.open(context);
        map.findViewById(button).performClick();
        ShadowActivity.IntentForResult next = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    private static Intent searchButtonIntent() throws InterruptedException {
        Intent intent = fromMapScreen(2131296963, 16);
        MapScreen.startFetched(RuntimeEnvironment.getApplication());
        return intent;
    }

    private static SearchActivity open(Intent intent) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return search;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void searchFor(SearchActivity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.search_text)).setText(text);
        search.findViewById(R.id.search_btn).performClick();
        waitFor(() -> SearchActivity.getViewState(search) != SearchMode.PROGRESS);
    }

    /** The search screen after the user picked the Restaurant category of its card. */
    private static SearchActivity restaurantsNearby() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent fromMap = searchButtonIntent();
        // the map screen fetches the categories at its first start
        waitFor(() -> PointCatDao.getAll(context, false).size() == 7);
        SearchActivity search = open(fromMap);
        GridView card = search.findViewById(R.id.result_cats);
        assertEquals("Restaurant", ((Category) card.getAdapter().getItem(1)).title2);
        card.performItemClick(null, 1, card.getAdapter().getItemId(1));
        waitFor(() -> SearchActivity.getViewState(search) != SearchMode.PROGRESS);
        return search;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The fragment of that class the screen shows. */
    private static <T extends Fragment> T shown(SearchActivity screen, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The marker shown at a place, or null. */
    private static MapMarker markerOf(SearchActivity search, PlaceRecord place) {
        for (MapMarker marker : search.mapHandle.getMarkers()) {
            if (!marker.isRemoved() && marker.getPosition().equals(place.address.toLatLng())) {
                return marker;
            }
        }
        return null;
    }

    private static int markedPlaces(SearchActivity search) {
        int marked = 0;
        for (PlaceRecord place : SearchActivity.getSearchResults(search)) {
            marked += markerOf(search, place) == null ? 0 : 1;
        }
        return marked;
    }

    /** Job 1: a text search through the provider the configuration names lists, marks and stores the places. */
    @Test
    public void textSearchListsMarksAndStoresThePlaces() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SearchActivity search = open(searchButtonIntent());
        search.findViewById(R.id.search_btn).performClick();
        assertEquals(search.getString(R.string.fill_required_fields), ShadowToast.getTextOfLatestToast());

        searchFor(search, "kebab");
        assertEquals(SearchMode.HALF_LIST, SearchActivity.getViewState(search));
        MapPlaceAdapter rows = (MapPlaceAdapter) SearchActivity.getResultList(search).getAdapter();
        // the sponsored header row (asked in parallel), then the five kebab places, nearest first
        waitFor(() -> rows.getCount() == 6);
        assertEquals(6, rows.getCount());
        assertEquals("Shemshad Kebab House", rows.getPlace(0).description);
        assertEquals(5, markedPlaces(search));
        List<PointGroup> history = SearchResultDao.getRecent(context, 0);
        assertEquals("kebab", history.get(0).name);
        assertEquals(5, history.get(0).getPoints(context).size());

        // offline
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search.findViewById(R.id.search_btn).performClick();
        assertEquals(search.getString(R.string.message_check_connection),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Job 2: the voice button asks the recogniser, and its text is searched. */
    @Test
    public void voiceSearchSearchesTheRecognisedText() throws Exception {
        SearchActivity search = open(searchButtonIntent());
        search.findViewById(R.id.search_clear).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(2407, asked.requestCode);

        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("pizza", "piazza")));
        shadowOf(search).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        waitFor(() -> SearchActivity.getViewState(search) != SearchMode.PROGRESS);

        assertEquals("pizza", text(search, R.id.search_text));
        MapPlaceAdapter rows = (MapPlaceAdapter) SearchActivity.getResultList(search).getAdapter();
        assertEquals("Napoli Pizza", rows.getPlace(0).description);
        assertEquals(2, markedPlaces(search));
    }

    /** Job 10: the last searches show as chips; a tap shows that search's places again. */
    @Test
    public void recentSearchChipReopensItsPlaces() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PlaceRecord cafe = new PlaceRecord("201", "Lamiz Cafe", 35.7218, 51.4105, "Valiasr Street", 2, 21, true, null, 0, 0);
        cafe.tagArray = new String[] {"cafe"};
        SearchResultDao.insert(context, new PointGroup("cafe", new ArrayList<>(Arrays.asList(cafe))));
        SearchResultDao.insert(context, new PointGroup("pizza", new ArrayList<PlaceRecord>()));

        SearchActivity search = open(searchButtonIntent());
        TextView newest = search.findViewById(R.id.search_recent_cat_related);
        TextView older = search.findViewById(R.id.search_recent_cat_recent);
        waitFor(() -> "cafe".contentEquals(older.getText()));
        assertEquals("pizza", newest.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.search_recent_cat_4).getVisibility());

        older.performClick();
        waitFor(() -> SearchActivity.getListProgress(search).getVisibility() == View.GONE);
        assertEquals(SearchMode.HALF_LIST, SearchActivity.getViewState(search));
        assertEquals("cafe", text(search, R.id.search_text));
        MapPlaceAdapter rows = (MapPlaceAdapter) SearchActivity.getResultList(search).getAdapter();
        assertEquals("Lamiz Cafe", rows.getPlace(0).description);
        assertEquals(1, markedPlaces(search));
    }

    /** Job 3: a category of the card lists that category's points near the camera, a page at a time. */
    @Test
    public void categorySearchListsNearbyPointsPageByPage() throws Exception {
        SearchActivity search = restaurantsNearby();
        assertEquals(4, ((GridView) search.findViewById(R.id.result_cats)).getAdapter().getCount());
        assertEquals(SearchMode.HALF_LIST, SearchActivity.getViewState(search));
        ArrayList<PlaceRecord> found = SearchActivity.getSearchResults(search);
        assertEquals(5, found.size());
        assertEquals(5, markedPlaces(search));
        WebView list = SearchActivity.getSheetWebView(search);
        String page = shadowOf(list).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Shemshad Kebab House"));
        assertTrue(page.contains("getMoreFromJS('" + found.get(4).titleText + "')"));

        // the page's "more" link asks for the rest after the last point shown
        SearchActivity.JavaScriptInterface bridge = (SearchActivity.JavaScriptInterface) shadowOf(list).getJavascriptInterface("JavaScriptInterface");
        bridge.getMoreFromJS(Integer.parseInt(found.get(4).titleText));
        waitFor(() -> SearchActivity.getSearchResults(search).size() == 7);
        assertEquals(7, markedPlaces(search));
        assertTrue(shadowOf(list).getLastLoadedUrl().startsWith("javascript:showMore("));
    }

    private static SearchActivity infoSheetOf(String name) throws Exception {
        SearchActivity search = restaurantsNearby();
        for (PlaceRecord place : SearchActivity.getSearchResults(search)) {
            if (name.equals(place.description)) {
                search.mapHandle.clickMarker(markerOf(search, place));
            }
        }
        waitFor(() -> SearchActivity.getDetailProgress(search).getVisibility() == View.GONE);
        return search;
    }

    /** Job 4: tapping a point's marker opens its info sheet with what the service knows of it. */
    @Test
    public void markerOpensThePointsInfoSheet() throws Exception {
        SearchActivity search = infoSheetOf("Shemshad Kebab House");
        assertEquals(SearchMode.HALF_INFO, SearchActivity.getViewState(search));
        assertEquals("Shemshad Kebab House", text(search, R.id.point_name));

        assertEquals("021-66700001", text(search, R.id.point_call));
        assertEquals("Ferdowsi Square, Tehran", text(search, R.id.point_addr));
        assertTrue(text(search, R.id.point_rate_txt).startsWith("3"));
        assertTrue(shadowOf(SearchActivity.getInfoWebView(search)).getLastLoadDataWithBaseURL().data.contains("<b>"));
        assertEquals(2, SearchActivity.getCommentPhotos(search).size());
        // the place is remembered among the recent places
        assertEquals("Shemshad Kebab House", RecentLocationLogDao.getRecent(search, 0).get(0).getTitle());
    }

    /** Job 5: the info sheet's actions: call, share, navigate, save as a marker, rate after login. */
    @Test
    public void infoSheetActionsCallShareNavigateSaveAndRate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SearchActivity search = infoSheetOf("Shemshad Kebab House");
        ShadowActivity screen = shadowOf(search);

        search.findViewById(R.id.point_call).performClick();
        Intent dial = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-66700001", dial.getDataString());

        search.findViewById(R.id.point_rout_btn).performClick();
        Intent share = screen.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Shemshad Kebab House"));

        search.findViewById(R.id.point_dir_btn).performClick();
        ShadowActivity.IntentForResult navigate = screen.getNextStartedActivityForResult();
        assertEquals(NavigationActivity.class.getName(), navigate.intent.getComponent().getClassName());
        assertEquals(1723, navigate.requestCode);
        assertEquals(35.7006, ((LatLng) navigate.intent.getParcelableExtra("des_loc")).latitude, 1e-6);
        assertEquals("MapActivity/searchBtn/SearchActivity/pointInfo", navigate.intent.getStringExtra("refrence_method"));

        // save and unsave; a sixth marker is refused to a user who has not bought the maps
        search.findViewById(R.id.point_rate_btn).performClick();
        assertEquals("101", GhararRepository.getByPointId(context, "101").extra);
        search.findViewById(R.id.point_rate_btn).performClick();
        assertEquals(null, GhararRepository.getByPointId(context, "101"));
        for (int i = 0; i < 5; i++) {
            SharedPoint marker = new SharedPoint(MemberRole.OWNER, new AddressRecord(), new Place(35.7 + i / 100.0, 51.4, 15f), new Date());
            marker.kind = CreationType.MARKER;
            marker.title = "marker " + i;
            GhararRepository.insert2(context, marker);
        }
        search.findViewById(R.id.point_rate_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, GhararRepository.getByPointId(context, "101"));
        TextView refusal = search.getSupportFragmentManager().findFragmentByTag("ii").getView().findViewById(R.id.message_text);
        assertEquals(search.getString(R.string.marker_limit_reached), refusal.getText().toString());

        // rating asks a signed-out user to log in first; the login's answer reopens the sheet
        search.findViewById(R.id.point_comment_btn).performClick();
        ShadowActivity.IntentForResult login = screen.getNextStartedActivityForResult();
        assertEquals(LoginActvity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(search.getString(R.string.login_required), ShadowToast.getTextOfLatestToast());
        UiHelper.saveToken(context, "token-of-user-1");
        screen.receiveResult(login.intent, Activity.RESULT_OK, null);
        waitFor(() -> SearchActivity.getDetailProgress(search).getVisibility() == View.GONE);
        search.findViewById(R.id.point_comment_btn).performClick();
        View dialog = shown(search, RatingDialogFragment.class).getView();
        ((SimpleRatingBar) dialog.findViewById(2131297294)).setRating(5);
        dialog.findViewById(2131297292).performClick();
        assertEquals(search.getString(R.string.rating_submitting), ShadowToast.getTextOfLatestToast());
        waitFor(() -> SearchActivity.getSelectedPoint(search).zoomLevel == 4);
        assertEquals(search.getString(R.string.rating_sent), ShadowToast.getTextOfLatestToast());
        // three ratings before, now four, the user's own among them
        assertTrue(text(search, R.id.point_rate_txt).startsWith("4"));
        assertEquals(5f, SearchActivity.getSelectedPoint(search).longitudeOffset, 0);
    }

    /** The Intent of a screen that asks for a location (select mode 1 or 2). */
    private static Intent pickIntent(int selectMode, String caller) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("map_new_loc", new LatLng(35.6961, 51.4231));
        intent.putExtra("select_mode", selectMode);
        intent.putExtra("refrence_method", caller);
        return intent;
    }

    private static LatLng pickedLocation(SearchActivity search) {
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(15f, shadowOf(search).getResultIntent().getFloatExtra("map_new_zoom", 0), 0);
        return shadowOf(search).getResultIntent().getParcelableExtra("map_new_loc");
    }

    /** Job 6: picking a location for another screen: a found place, a centred place, typed coordinates. */
    @Test
    public void pickALocationForTheCaller() throws Exception {
        // the planner that asks is reached from the map screen, whose start fetches the keys
        MapScreen.open(RuntimeEnvironment.getApplication());
        MapScreen.startFetched(RuntimeEnvironment.getApplication());
        // mode 1: the tapped place goes back at once
        SearchActivity direction = open(pickIntent(1, "DirectionActivity/pickFromSearch"));
        searchFor(direction, "pharmacy");
        SearchActivity.getResultList(direction).performItemClick(null, 0, 0);
        assertEquals(35.733, pickedLocation(direction).latitude, 1e-6);

        // mode 2: the tapped place is centred, and the OK button sends the map's centre
        SearchActivity special = open(pickIntent(2, "ActivityRecentLocationsList/selectSpecial"));
        searchFor(special, "pharmacy");
        SearchActivity.getResultList(special).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(SearchMode.MAP_SELECT_2, SearchActivity.getViewState(special));
        Button ok = special.findViewById(R.id.map_mode_button);
        assertEquals(special.getString(R.string.ok), ok.getText().toString());
        assertEquals(35.733, special.mapHandle.getCameraPosition().target.latitude, 1e-6);
        // the user nudges the map before confirming
        special.mapHandle.setCamera(new CameraPosition(new LatLng(35.7335, 51.4092), 16f, 0, 0), 1);
        ok.performClick();
        assertEquals(35.7335, pickedLocation(special).latitude, 1e-6);

        // typed coordinates
        SearchActivity typed = open(pickIntent(1, "DirectionActivity/pickFromSearch"));
        typed.findViewById(R.id.searchLocation).performClick();
        View form = shown(typed, CoordinateInputFragment.class).getView();
        ((EditText) form.findViewById(R.id.edittext_latitude)).setText("35.75");
        ((EditText) form.findViewById(R.id.edittext_longitude)).setText("51.45");
        form.findViewById(R.id.btn_ok_coordinate_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LatLng picked = pickedLocation(typed);
        assertEquals(35.75, picked.latitude, 1e-9);
        assertEquals(51.45, picked.longitude, 1e-9);
    }
}
