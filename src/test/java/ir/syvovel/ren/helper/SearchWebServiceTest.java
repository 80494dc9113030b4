package ir.syvovel.ren.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.syvovel.ren.server.LocalWebServer;
import ir.syvovel.ren.ui.SearchCitiesActivity;
import unnamed.AddressSearchTask;
import unnamed.PlaceSearchTask;
import unnamed.Category;
import unnamed.PlaceRecord;

/**
 * The search calls the search screen makes (jobs 1 and 4), through Retrofit, OkHttp and Gson
 * against the local web-service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchWebServiceTest {

    private static final LatLng FERDOWSI = new LatLng(35.7006, 51.4014);
    private LocalWebServer web;
    private Context context;

    @Before
    public void startServer() throws Exception {
        ir.syvovel.ren.FreshDatabase.reset();
        context = RuntimeEnvironment.getApplication();
        web = LocalWebServer.start(context);
    }

    @After
    public void stopServer() {
        web.stop();
    }

    @Test
    public void textSearchFindsPlacesNearestFirstWithTheSponsoredRow() {
        JsonObject answer = WebServiceHandler.searchNPlaces(context, FERDOWSI, "kebab", "n-key");
        JsonArray items = answer.getAsJsonArray("items");
        assertEquals(5, items.size());
        assertEquals("Shemshad Kebab House", items.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(51.4014, items.get(0).getAsJsonObject().getAsJsonObject("location").get("x").getAsDouble(), 1e-9);
        // the search key goes with that call only
        assertTrue(WebServiceHandler.searchNPlaces(context, FERDOWSI, "pharmacy", "n-key").getAsJsonArray("items").size() == 2);

        JsonObject google = WebServiceHandler.searchGooglePlaces(context, FERDOWSI, "cafe", "g-key");
        assertEquals("OK", google.get("status").getAsString());
        assertEquals("Cafe Naderi", google.getAsJsonArray("results").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("ZERO_RESULTS", WebServiceHandler.searchGooglePlaces(context, FERDOWSI, "zoo", "g-key").get("status").getAsString());

        Pair<String, String> ad = WebServiceHandler.getGResultAds2(context, FERDOWSI, FERDOWSI, "kebab near me");
        assertTrue(ad.first.endsWith("/icon/1"));
        assertTrue(ad.second.contains("id=101"));
    }

    @Test
    public void nwsAndSwsTasksTurnAnswersIntoPlaces() {
        final List<PlaceRecord> found = new ArrayList<>();
        AddressSearchTask nws = new AddressSearchTask() {
            @Override
            protected void onPlacesFound(ArrayList<PlaceRecord> results) {
                found.addAll(results);
            }

            @Override
            protected void onNoResults() {
            }

            @Override
            protected void onRequestFailed() {
            }
        };
        nws.activity = Robolectric.buildActivity(SearchCitiesActivity.class).setup().get();
        nws.location = FERDOWSI;
        nws.apiKey = "n-key";
        nws.executeOnExecutor(Runnable::run, "tajrish pizza");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.size());
        assertEquals("Tajrish Pizza", found.get(0).description);
        assertEquals("Tajrish Square, Tehran", found.get(0).address.note);

        final int[] none = new int[1];
        PlaceSearchTask sws = new PlaceSearchTask() {
            @Override
            protected void onNoResults() {
                none[0]++;
            }

            @Override
            protected void onRequestDenied() {
            }

            @Override
            protected void onResults(ArrayList<PlaceRecord> results) {
                found.addAll(results);
            }
        };
        sws.activity = nws.activity;
        sws.location = FERDOWSI;
        sws.executeOnExecutor(Runnable::run, "pharmacy");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, found.size());
        assertEquals("Valiasr Day and Night Pharmacy", found.get(1).description);
        assertEquals(35.7330, found.get(1).address.latitude, 1e-9);
        assertTrue(found.get(1).loaded);
    }

    @Test
    public void pointInfoCarriesRatingPhonePicturesAndReviews() {
        PlaceRecord point = WebServiceHandler.fetchPoint(context, "101");
        assertEquals("Shemshad Kebab House", point.description);
        assertEquals("Ferdowsi Square, Tehran", point.address.note);
        assertEquals("021-66700001", point.name);
        assertEquals(3, point.zoomLevel);
        assertEquals(13f / 3, point.latitudeOffset, 1e-4f);
        assertEquals(2, point.savedRoutes.size());
        assertTrue(point.sourceKey.contains("Good kebab"));
        assertEquals(3L, point.savedRoutes.get(0).endTime);
        assertEquals(1L, point.savedRoutes.get(0).duration);
        assertNull(WebServiceHandler.fetchPoint(context, "nothing"));
        assertTrue(WebServiceHandler.getPointDetailHtml(context, "101").contains("Shemshad Kebab House"));
    }

    @Test
    public void pointsOfAnAreaComeByVisibleAndWarningCategories() {
        List<Category> visible = new ArrayList<>();
        visible.add(new Category(2, "Cafe", 0, 0, null, null, null, null, false, null));
        List<ArrayList<PlaceRecord>> lists = WebServiceHandler.getPointsByArea(context, 15, FERDOWSI,
                new LatLng(35.69, 51.39), new LatLng(35.73, 51.42), visible, Collections.singletonList(7),
                new ArrayList<Category>(), FERDOWSI, 0, FERDOWSI);
        assertEquals(2, lists.get(0).size());
        assertEquals(0, lists.get(1).size());
        assertEquals(2L, lists.get(0).get(0).pointId);
    }
}
