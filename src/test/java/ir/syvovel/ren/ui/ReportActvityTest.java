package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.maps.model.LatLng;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import ir.syvovel.ren.R;
import ir.syvovel.ren.server.LocalWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.JsBridge;

/** The report page comes from the server's report_html, and once loaded back goes to its script. */
@RunWith(RobolectricTestRunner.class)
public class ReportActvityTest {

    @Test
    public void reportPageLoadedThenBackGoesToPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalWebServer web = LocalWebServer.start(context);
        try {
            Intent intent = new Intent(context, ReportActvity.class)
                    .putExtra("type", "picture").putExtra("id", "42")
                    .putExtra("location", new LatLng(35.7, 51.4)).putExtra("location_acc", 12f);
            ReportActvity activity = Robolectric.buildActivity(ReportActvity.class, intent).setup().get();
            WebView page = (WebView) activity.findViewById(R.id.report_web_view);
            String url = shadowOf(page).getLastLoadedUrl();
            assertTrue(url, url.startsWith(web.baseUrl() + "/report_html?"));

            // The page as the web view fetches it.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("Report picture 42"));
            }
            Map<String, String> asked = LocalWebServer.parseQuery(new URL(url).getQuery());
            assertEquals("35.7", asked.get("lat"));
            assertEquals("51.4", asked.get("lng"));
            assertEquals("12.0", asked.get("accuracy"));

            // Once the page says it is loaded, back goes to the page.
            ((JsBridge) shadowOf(page).getJavascriptInterface("JavaScriptInterface")).pageLoaded();
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
            activity.onBackPressed();
            assertEquals("javascript:backPressed()", shadowOf(page).getLastLoadedUrl());
            assertFalse(activity.isFinishing());
        } finally {
            web.stop();
        }
    }
}
