/*
 * Fetches details for one place id off the main thread and writes a field from the reply into the
 * PlaceRecord held in place. The caller assigns place, apiKey and the static httpClient, then
 * executes with the id. fetchDetails fills in a URL template, makes a blocking OkHttp call and
 * returns the JSON status for onPostExecute to route.
 */
package unnamed;

import android.os.AsyncTask;

import ir.syvovel.ren.helper.WebServiceHandler;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class PlaceDetailsTask extends AsyncTask<String, Void, String> {
    public PlaceRecord place;
    public String apiKey;
    private String placeId;
    public static OkHttpClient httpClient;

    public PlaceDetailsTask() {}

    protected abstract void onDetailsReady(PlaceRecord place);
    protected abstract void onNoResults();
    protected abstract void onRequestFailed();

    @Override
    protected void onPreExecute() {}

    @Override
    protected String doInBackground(String[] ids) {
        return fetchDetails(ids[0]);
    }

    @Override
    protected void onPostExecute(String status) {
        switch (status) {
            case "OK":
                onDetailsReady(place);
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

    private String fetchDetails(String id) {
        this.placeId = id;

        // The URL is built before the try, so apiKey must be non-null, since String.replace throws
        // on a null replacement.
        String url = WebServiceHandler.getPlaceDetailUrl()
                .replace("$id$", this.placeId + "")
                .replace("$key$", apiKey);

        try {
            {
                Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute();
                // Any HTTP status outside 200-299 becomes an exception and so returns
                // UNKNOWN_ERROR.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP status " + response.code());
                }
                String responseBody = response.body().string();

                JSONObject qResult = new JSONObject(responseBody);

                if (qResult.getString("status").equals("OK")) {

                    JSONObject result = qResult.getJSONObject("result");

                    // If the result lacks formatted_phone_number, the error is logged, place keeps
                    // its old name, and OK is still returned.
                    try {
                        place.name = result.getString("formatted_phone_number");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return qResult.getString("status");
            }
        }
        catch (Exception e) {
            return "UNKNOWN_ERROR";
        }
    }
}
