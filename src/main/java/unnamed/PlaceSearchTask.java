package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Date;

/**
 * Runs a place search through WebServiceHandler.searchPlaces (the geocoder-style "search"
 * endpoint): each GeoJSON feature becomes a place at its coordinates, with the place kind
 * (osm_value) as its type. An answer without features counts as no results.
 */
public abstract class PlaceSearchTask extends AsyncTask<String, Void, String> {

    public BaseActivity activity;
    public LatLng location;

    private ArrayList<PlaceRecord> results;

    protected abstract void onNoResults();
    protected abstract void onRequestDenied();
    protected abstract void onResults(ArrayList<PlaceRecord> results);

    @Override
    protected String doInBackground(String[] queries) {
        try {
            JsonObject resp = WebServiceHandler.searchPlaces(activity.getApplicationContext(), location, queries[0], false);
            if (resp == null) {
                return "UNKNOWN_ERROR";
            }
            if (resp.has("error")) {
                return "REQUEST_DENIED";
            }
            JsonArray features = resp.getAsJsonArray("features");
            results = new ArrayList<PlaceRecord>();
            for (int i = 0; i < features.size(); i++) {
                JsonObject feature = features.get(i).getAsJsonObject();
                JsonObject properties = feature.getAsJsonObject("properties");
                JsonArray coordinates = feature.getAsJsonObject("geometry").getAsJsonArray("coordinates");
                String[] types = new String[]{properties.has("osm_value") ? properties.get("osm_value").getAsString() : ""};
                PlaceRecord record = new PlaceRecord(
                        activity.getApplicationContext(),
                        properties.has("osm_id") ? properties.get("osm_id").getAsString() : "0",
                        properties.has("name") ? properties.get("name").getAsString() : "",
                        coordinates.get(1).getAsDouble(),
                        coordinates.get(0).getAsDouble(),
                        properties.has("street") ? properties.get("street").getAsString() : "",
                        types,
                        new Date(0),
                        feature);
                if (record.point == null) {
                    record.point = Category.findInTypes(activity.getApplicationContext(), types);
                }
                results.add(record);
            }
            return results.size() > 0 ? "OK" : "ZERO_RESULTS";
        } catch (Exception e) {
            return "UNKNOWN_ERROR";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        switch (status) {
            case "OK":
                onResults(results);
                break;
            case "REQUEST_DENIED":
                onRequestDenied();
                break;
            default:
                onNoResults();
                break;
        }
    }
}
