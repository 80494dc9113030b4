/*
 * Searches for places off the main thread and passes the parsed places to a subclass through one
 * of three callbacks. The caller sets activity, apiKey and location, then executes with a query
 * string. fetchAddressItems calls WebServiceHandler.searchNPlaces and turns each entry of the
 * reply's items array into a PlaceRecord. It stores the list in results and returns a status
 * string, which onPostExecute routes on the main thread.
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

public abstract class AddressSearchTask extends AsyncTask<String, Void, String> {

    public BaseActivity activity;
    public String apiKey;
    public LatLng location;

    public AddressSearchTask() {}

    protected abstract void onPlacesFound(ArrayList<PlaceRecord> results);
    protected abstract void onNoResults();
    protected abstract void onRequestFailed();

    @Override
    protected String doInBackground(String[] types) {
        return fetchAddressItems(types);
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

    /**
     * Only queries[0] is used. A reply without items, or any exception such as one from a null
     * activity, returns UNKNOWN_ERROR, which leads to onNoResults.
     */
    private String fetchAddressItems(String... queries) {
        try {
            JsonObject resp = WebServiceHandler.searchNPlaces(
                    activity.getApplicationContext(),
                    location,
                    queries[0],
                    apiKey
            );

            // An items array makes the status OK even when the array is empty, so onPlacesFound
            // can receive an empty list.
            if (resp.has("items")) {
                JsonArray jArr = resp.getAsJsonArray("items");
                results = new ArrayList<PlaceRecord>();

                for (int i = 0; i < jArr.size(); i++) {
                    JsonObject obj = jArr.get(i).getAsJsonObject();

                    try {
                        // Every record gets id "0", a one-element types array that holds an empty
                        // string, and a Date of 0 milliseconds.
                        String[] typesArr = new String[]{""};

                        // y goes where the other search tasks pass lat, and x goes where they pass
                        // lng.
                        results.add(new PlaceRecord(
                                activity.getApplicationContext(),
                                "0",
                                obj.get("title").getAsString(),
                                obj.get("location").getAsJsonObject().get("y").getAsDouble(),
                                obj.get("location").getAsJsonObject().get("x").getAsDouble(),
                                obj.get("address").getAsString(),
                                typesArr,
                                new Date(0),
                                obj));
                    } catch (Exception e) {
                        // An item that lacks title, location or address is logged and skipped, and
                        // the other items are still added.
                        e.printStackTrace();
                    }
                }

                return "OK";
            }
        }
        catch (Exception e) { }
        return "UNKNOWN_ERROR";
    }
}
