package ir.syvovel.ren.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import ir.syvovel.ren.R;

import unnamed.MapHelper;
import unnamed.WebLoadTask;

/**
 * The full detail page of a point (extra "point_id"): the page the web service builds for it,
 * shown in a WebView. Without a page the screen says so and closes.
 */
public class PointDetailActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setVisibility(View.INVISIBLE);
        setContentView(webView);
        String pointId = getIntent().getStringExtra("point_id");
        if (pointId == null) {
            showErrorAndFinish();
            return;
        }
        new WebLoadTask(this, webView).execute(pointId);
    }

    public void showErrorAndFinish() {
        MapHelper.makeToast(this, R.string.error_network_connection, false).show();
        finish();
    }
}
