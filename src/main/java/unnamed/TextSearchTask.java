/*
 * Runs a text place search off the main thread and reports through one of three subclass
 * callbacks. The caller sets location, apiKey, useApiKey, activity and the static httpClient, then
 * executes with the search text. fetchPlaces fills a URL template and makes a blocking OkHttp
 * request. It turns each entry of the candidates array into a PlaceRecord kept in results and
 * returns the service's status, which onPostExecute routes on the main thread.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonParser;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TextSearchTask extends AsyncTask<String, Void, String> {
    public LatLng location;
    public String apiKey;
    public BaseActivity activity;
    public static OkHttpClient httpClient;

    public TextSearchTask() {}

    protected abstract void onPlacesFound(ArrayList<PlaceRecord> results);
    protected abstract void onNoResults();
    protected abstract void onQueryFailed();

    public Boolean useApiKey;

    @Override
    protected String doInBackground(String[] texts) {
        // Only texts[0] is searched.
        return fetchPlaces(texts[0]);
    }

    @Override
    protected void onPostExecute(String status) {
        // REQUEST_DENIED and OVER_QUERY_LIMIT lead to onQueryFailed, and a status that is not
        // listed calls nothing.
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
                onQueryFailed();
                break;
        }
    }

    private ArrayList<PlaceRecord> results;

    /**
     * For the query "cafe & bar", the term is first encoded as "cafe %26 bar" and then becomes
     * "cafe+%26+bar". $key$ becomes "&key=" followed by apiKey only when useApiKey is true.
     * location must be non-null, since it is read before the try.
     */
    private String fetchPlaces(String query) {
        // useApiKey is unboxed outside the try, so it must be non-null. Spaces become '+', and
        // other reserved characters are percent-encoded.
        String url = WebServiceHandler.getFromTextUrl()
                .replace("$lat$", "" + location.latitude)
                .replace("$lng$", "" + location.longitude)
                .replace("$key$", useApiKey ? "&key=" + apiKey : "")
                .replace("$term$", Uri.encode(query, " ").replace(" ", "+"));

        try {
            {
                Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP status " + response.code());
                }
                // string() reads the whole body and closes it.
                String responseBody = response.body().string();

                // The list is replaced only after a successful HTTP reply, so a network or HTTP
                // failure leaves results as it was.
                results = new ArrayList<PlaceRecord>();

                JSONObject qResult = new JSONObject(responseBody);

                // A reply without status throws and returns UNKNOWN_ERROR. Any other status is
                // returned with the list still empty.
                if (qResult.getString("status").equals("OK")) {

                    JSONArray jArray = qResult.getJSONArray("candidates");

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject result = jArray.getJSONObject(i);

                        try {
                            // An entry that lacks types, place_id, name, geometry or
                            // formatted_address throws, is logged and is skipped.
                            JSONArray types = result.getJSONArray("types");

                            String[] typesArr = new String[types.length()];
                            for (int j = 0; j < types.length(); j++) {
                                typesArr[j] = types.getString(j);
                            }

                            // The org.json entry is parsed again from its string form into a Gson
                            // JsonObject, the same type the other search tasks pass as the last
                            // argument.
                            results.add(new PlaceRecord(activity.getApplicationContext(),
                                    result.getString("place_id"),
                                    result.getString("name"),
                                    result.getJSONObject("geometry").getJSONObject("location").getDouble("lat"),
                                    result.getJSONObject("geometry").getJSONObject("location").getDouble("lng"),
                                    result.getString("formatted_address"),
                                    typesArr,
                                    new Date(0),
                                    new JsonParser().parse(result.toString()).getAsJsonObject()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                return qResult.getString("status");
            }
        }
        catch (Exception e) {
            // Network and parse failures all become UNKNOWN_ERROR and reach onNoResults. This
            // includes the exception thrown for an HTTP status outside 200-299.
            return "UNKNOWN_ERROR";
        }
    }
}
