/*
 * JavaScript bridge for the location web page. When the page loads, it makes the main web view
 * visible; when loading fails, it hides the main sheet. It saves points that the page sends into
 * the local point store and renders them on the map. It serves the page a JSON array of recorded
 * locations, so storeLocations must run before getLocations. The locationsJson field is written on
 * the Java side and read by the page.
 */
package unnamed;

import android.app.Activity;
import android.location.Location;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.syvovel.ren.ui.NavigationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsLocationBridge extends JsBridge {
    final NavigationActivity activity;
    public boolean loaded = false;
    /**
     * Null until storeLocations first runs; getLocations dereferences it.
     */
    private JSONArray locationsJson;

    public JsLocationBridge(NavigationActivity navigationActivity, Activity activity) {
        super(activity);
        this.activity = navigationActivity;
    }

    @Override
    protected final void loadCompeleted(boolean z) {
        this.loaded = z;
        if (this.loaded) {
            this.activity.runOnUiThread(new ShowViewRunnable(this));
        } else {
            // On failure, the hide call is made directly instead of being posted to the UI thread.
            NavigationActivity.callHideMainSheet(this.activity);
        }
    }

    @Override
    @JavascriptInterface
    public final void closeActivity() {
        this.activity.runOnUiThread(new CloseRunnable(this));
    }

    @JavascriptInterface
    public final void storedPoint(String str) {
        // The JSON needs the keys id, lat, lng, cat_id and type_id; a missing key makes get return
        // null, and the call throws.
        JsonObject json = (JsonObject) new JsonParser().parse(str);
        // Stored points expire two days after they are saved
        PlaceRecord placeRecord = new PlaceRecord(json.get("id").getAsString(), "", json.get("lat").getAsDouble(), json.get("lng").getAsDouble(), "", json.get("cat_id").getAsLong(), json.get("type_id").getAsLong(), false, new Date(System.currentTimeMillis() + 172800000L), -1.0f, 0);
        PointDao.insert(this.activity.getApplicationContext(), placeRecord);
        // The saved point is rendered at once as a one-element list.
        this.activity.renderPlaces(new ArrayList(Arrays.asList(new PlaceRecord[]{placeRecord})), true, false);
    }

    @JavascriptInterface
    public final void choosePhoto() {
        this.activity.runOnUiThread(new ChoosePhotoRunnable(this));
    }

    @JavascriptInterface
    public final String getLocations() {
        return this.locationsJson.toString();
    }

    public final void storeLocations(LinkedHashMap<Date, Location> linkedHashMap) {
        // Each call replaces the array, so an exception partway through leaves a partly filled
        // array, not the previous data.
        this.locationsJson = new JSONArray();
        try {
            // LinkedHashMap keeps insertion order, so the JSON lists the locations in the order
            // they were added.
            Location[] locations = new Location[linkedHashMap.size()];
            linkedHashMap.values().toArray(locations);
            for (int i = 0; i < locations.length; i++) {
                // Each location becomes an object such as
                // {'lat':1.5,'lng':2.5,'speed':0.0,'bearing':0.0,'accuracy':5.0}; org.json accepts
                // the single quotes.
                this.locationsJson.put(new JSONObject("{'lat':" + locations[i].getLatitude() + ",'lng':" + locations[i].getLongitude() + ",'speed':" + locations[i].getSpeed() + ",'bearing':" + locations[i].getBearing() + ",'accuracy':" + locations[i].getAccuracy() + "}"));
            }
        } catch (Exception e) {
        }
    }
}
