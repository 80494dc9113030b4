package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;

import ir.syvovel.ren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu help page from the assets, with its title; a link no app opens stays in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class HtmlViewerActivityTest {

    @Test
    public void menuHelpFromAssetsAndLinks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlViewerActivity.class)
                .putExtra("html_url", "file:///android_asset/helps/menu.html")
                .putExtra("action_bar_title", "Menu help");
        HtmlViewerActivity activity = Robolectric.buildActivity(HtmlViewerActivity.class, intent).setup().get();
        WebView web = HtmlViewerActivity.getWebView(activity);
        assertEquals("file:///android_asset/helps/menu.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Menu help", ((TextView) activity.findViewById(R.id.help_title)).getText().toString());

        // No app on this device handles the FAQ link, so it opens in the viewer.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://vendor.example/faq"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        assertEquals("http://vendor.example/faq", shadowOf(web).getLastLoadedUrl());

        // Back with no page history closes the viewer.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
