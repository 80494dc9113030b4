package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gms.maps.model.LatLng;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Scanner;

import ir.syvovel.ren.R;
import ir.syvovel.ren.helper.WebServiceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.JsBridge;

/** J16: the report page comes from the server's report_html, and once loaded back goes to its script. */
@RunWith(RobolectricTestRunner.class)
public class ReportActvityTest {

    @Test
    public void reportPageLoadedThenBackGoesToPage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String[] query = new String[1];
        server.createContext("/report_html", exchange -> {
            query[0] = exchange.getRequestURI().getQuery();
            byte[] page = "<html><script>JavaScriptInterface.pageLoaded();</script></html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            WebServiceHandler.applyConfig(RuntimeEnvironment.getApplication(),
                    "{\"report_html\":\"" + base + "/report_html\",\"point_detail\":\"" + base + "/point_detail\",\"search\":\"" + base + "/search\"}");

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActvity.class)
                    .putExtra("type", "picture").putExtra("id", "42")
                    .putExtra("location", new LatLng(35.7, 51.4)).putExtra("location_acc", 12f);
            ReportActvity activity = Robolectric.buildActivity(ReportActvity.class, intent).setup().get();
            WebView web = (WebView) activity.findViewById(R.id.report_web_view);
            String url = shadowOf(web).getLastLoadedUrl();
            assertTrue(url, url.startsWith(base + "/report_html?"));

            // The page as the web view fetches it.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("pageLoaded"));
            }
            assertTrue(query[0].contains("id=42"));
            assertTrue(query[0].contains("type=picture"));
            assertTrue(query[0].contains("lat=35.7"));
            assertTrue(query[0].contains("lng=51.4"));
            assertTrue(query[0].contains("accuracy=12.0"));

            // Once the page says it is loaded, back goes to the page.
            ((JsBridge) shadowOf(web).getJavascriptInterface("JavaScriptInterface")).pageLoaded();
            ShadowLooper.idleMainLooper();
            assertEquals(android.view.View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
            activity.onBackPressed();
            assertEquals("javascript:backPressed()", shadowOf(web).getLastLoadedUrl());
            assertFalse(activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }
}
