package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ir.syvovel.ren.server.LocalWebServer;

/** Job 5, the full detail page of a place, opened as the info sheet's detail button opens it. */
@RunWith(RobolectricTestRunner.class)
public class PointDetailActivityTest {

    private LocalWebServer web;

    @Before
    public void startServer() throws Exception {
        web = LocalWebServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        web.stop();
    }

    private static PointDetailActivity open(String pointId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointDetailActivity.class);
        intent.putExtra("point_id", pointId);
        PointDetailActivity activity = Robolectric.buildActivity(PointDetailActivity.class, intent).setup().get();
        WebView page = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < 500 && page.getVisibility() != View.VISIBLE && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void showsThePageTheServiceBuildsForThePoint() throws Exception {
        PointDetailActivity activity = open("501");
        WebView page = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, page.getVisibility());
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Sina Hospital"));
        assertTrue(html.contains("021-66300031"));

        PointDetailActivity missing = open("999");
        assertTrue(missing.isFinishing());
        assertEquals(activity.getString(ir.syvovel.ren.R.string.error_network_connection), ShadowToast.getTextOfLatestToast());
    }
}
