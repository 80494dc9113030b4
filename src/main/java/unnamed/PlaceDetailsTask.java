package unnamed;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;

import ir.syvovel.ren.helper.WebServiceHandler;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.json.JSONObject;

/**
 * Fetches details for one place id and updates the given place before passing it to
 * onDetailsReady. Set place, apiKey and httpClient first.
 */
public abstract class PlaceDetailsTask extends AsyncTask<String, Void, String> {
    public PlaceRecord place;
    public String apiKey;
    private String placeId;
    public static AndroidHttpClient httpClient;

    public PlaceDetailsTask() {}

    public abstract void onDetailsReady(PlaceRecord place);
    public abstract void onNoResults();
    public abstract void onRequestFailed();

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

        // This runs outside the try, so a null apiKey throws instead of returning a status.
        String url = WebServiceHandler.getPlaceDetailUrl()
                .replace("$id$", this.placeId + "")
                .replace("$key$", apiKey);

        try {
            {
                HttpGet httpGet = new HttpGet(url);

                ResponseHandler<String> handler = new BasicResponseHandler();
                String responseBody = httpClient.execute(httpGet, handler);

                JSONObject qResult = new JSONObject(responseBody);

                if (qResult.getString("status").equals("OK")) {

                    JSONObject result = qResult.getJSONObject("result");

                    try {
                        // The phone number is written into place.name and replaces it. If the
                        // number is missing, name is left as it was and the status stays OK.
                        place.name = result.getString("formatted_phone_number");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return qResult.getString("status");
            }
        }
        catch (Exception e) {
            // Any network or parse failure becomes UNKNOWN_ERROR and therefore calls onNoResults.
            return "UNKNOWN_ERROR";
        }
    }
}
