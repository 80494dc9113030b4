package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The route services' answers: each step of a leg keeps its own distance and time, which navigation adds up. */
@RunWith(RobolectricTestRunner.class)
public class DirectionsHelperTest {
    private static final String VALUES = "'distance':{'text':'%1$d m','value':%1$d},'duration':{'text':'%2$d s','value':%2$d}";

    private static String leg(String... steps) {
        return "{'routes':[{'legs':[{'summary':'s'," + String.format(VALUES, 300, 30) + ",'steps':[" + String.join(",", steps) + "]}]}],'status':'OK'}";
    }

    private static void assertStepsKeepTheirOwn(android.util.Pair<String, ArrayList<Route>> parsed) {
        ArrayList<Step> steps = parsed.second.get(0).steps;
        assertEquals(100, (int) steps.get(0).distance.value);
        assertEquals(10, (int) steps.get(0).duration.value);
        assertEquals(200, (int) steps.get(1).distance.value);
        assertEquals(20, (int) steps.get(1).duration.value);
    }

    @Test
    public void osrmAndGoogleStepsKeepTheirOwnDistanceAndTime() {
        String osrm = "{'maneuver':'%3$s','instruction':'go','name':'n','start_location':[51.4,35.7],'polyline':'_p~iF~ps|U_ulLnnqC'," + VALUES + "}";
        JsonObject answer = JsonParser.parseString(leg(String.format(osrm, 100, 10, "depart"), String.format(osrm, 200, 20, "arrive"))).getAsJsonObject();
        assertStepsKeepTheirOwn(DirectionsHelper.parseOsrmRoutes(RuntimeEnvironment.getApplication(), null, null, 1, answer));

        String google = "{'html_instructions':'go','start_location':{'lat':35.7,'lng':51.4},'end_location':{'lat':35.71,'lng':51.41},"
                + "'polyline':{'points':'_p~iF~ps|U_ulLnnqC'}," + VALUES + "}";
        answer = JsonParser.parseString(leg(String.format(google, 100, 10), String.format(google, 200, 20))).getAsJsonObject();
        assertStepsKeepTheirOwn(DirectionsHelper.parseGoogleRoutes(RuntimeEnvironment.getApplication(), null, null, 1, answer));
    }
}
