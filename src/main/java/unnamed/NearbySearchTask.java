/*
 * Runs a nearby place search off the main thread and reports the result through one of three
 * subclass callbacks. The caller sets activity, location, apiKey and useApiKey, then executes with
 * a query. fetchNearby calls WebServiceHandler.searchGooglePlaces and adds a PlaceRecord to
 * results for each usable entry. It then returns the service's status string, which onPostExecute
 * routes on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Date;

public abstract class NearbySearchTask extends AsyncTask<String, Void, String> {
    public LatLng location;
    public String apiKey;
    public BaseActivity activity;
    /**
     * This is a boxed Boolean that fetchNearby unboxes, so a null value there throws and the task
     * reports UNKNOWN_ERROR.
     */
    public Boolean useApiKey;

    public NearbySearchTask() {}

    protected abstract void onPlacesFound(ArrayList<PlaceRecord> results);
    protected abstract void onNoResults();
    protected abstract void onRequestFailed();

    @Override
    protected String doInBackground(String[] types) {
        return fetchNearby(types);
    }

    @Override
    protected void onPostExecute(String status) {
        // A status string that is not listed here calls no callback.
        switch (status) {
            case "OK":
                onPlacesFound(results);
                break;
            case "INVALID_REQUEST":
            case "UNKNOWN_ERROR":
            case "ZERO_RESULTS":
            case "NOT_FOUND":
                onNoResults();
                break;
            case "REQUEST_DENIED":
            case "OVER_QUERY_LIMIT":
                onRequestFailed();
                break;
        }
    }

    private ArrayList<PlaceRecord> results;

    private String fetchNearby(String... queries) {
        try {
            {
                // The list is replaced before the request, so any later failure leaves it empty
                // rather than holding an earlier search's places.
                results = new ArrayList<PlaceRecord>();

                // When useApiKey is false, null is passed in place of the key.
                JsonObject resp = WebServiceHandler.searchGooglePlaces(
                        activity.getApplicationContext(),
                        location,
                        queries[0],
                        useApiKey ? apiKey : null
                );

                // A reply without a status field throws here and ends as UNKNOWN_ERROR. Entries
                // are read only when the status is OK, but the status is returned in every case,
                // so ZERO_RESULTS leads to onNoResults.
                if (resp.get("status").getAsString().equals("OK")) {
                    JsonArray jArr = resp.getAsJsonArray("results");

                    for (int i = 0; i < jArr.size(); i++) {
                        JsonObject obj = jArr.get(i).getAsJsonObject();
                        try {
                            JsonArray types = obj.getAsJsonArray("types");

                            // An entry that lacks types, place_id, name, geometry or vicinity
                            // throws, is logged and is skipped.
                            String[] typesArr = new String[types.size()];
                            for (int j = 0; j < types.size(); j++) {
                                typesArr[j] = types.get(j).getAsString();
                            }

                            results.add(new PlaceRecord(activity.getApplicationContext(),
                                    obj.get("place_id").getAsString(),
                                    obj.get("name").getAsString(),
                                    obj.get("geometry").getAsJsonObject().get("location").getAsJsonObject().get("lat").getAsDouble(),
                                    obj.get("geometry").getAsJsonObject().get("location").getAsJsonObject().get("lng").getAsDouble(),
                                    obj.get("vicinity").getAsString(),
                                    typesArr,
                                    new Date(0),
                                    obj));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                return resp.get("status").getAsString();
            }
        }
        catch (Exception e) {
            return "UNKNOWN_ERROR";
        }
    }
}
