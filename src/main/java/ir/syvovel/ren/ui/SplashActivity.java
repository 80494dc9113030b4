/*
 * Splash screen that keeps the screen on, draws edge to edge with a transparent status bar from
 * API 21, shows a version label and starts a startup check. The result starts as RESULT_CANCELED;
 * finishSplash switches it to RESULT_OK and closes the activity, putting off the close until the
 * next onResume if the activity is paused.
 */
package ir.syvovel.ren.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import ir.syvovel.ren.R;

import unnamed.SplashStartRunnable;
import unnamed.UiHelper;

public class SplashActivity extends BaseActivity {

    public static boolean firstRun = true;
    private boolean paused = false;
    /**
     * Set by finishSplash while the activity is paused; the next onResume then calls finish.
     */
    private boolean finishOnResume = false;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_splash);
        TextView versionText = (TextView) findViewById(R.id.app_version_text);
        // The welcome string's %s placeholder is filled with a fixed version label.
        versionText.setText(getString(R.string.welcome_version).replace("%s", "8.9.1"));

        setResult(RESULT_CANCELED);
        UiHelper.runStartupCheck(this, new SplashStartRunnable(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (finishOnResume){
            finish();
        }
    }

    /**
     * The result becomes RESULT_OK at once in both branches; only the finish waits when the
     * activity is paused.
     */
    public static void finishSplash(SplashActivity activity, boolean successfully) {

        activity.setResult(RESULT_OK);
        if (!activity.paused) {
            activity.finish();
        } else {
            activity.finishOnResume = true;
        }
    }
}
