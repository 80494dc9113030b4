package ir.syvovel.ren.ui;

import android.os.Bundle;
import android.widget.TextView;

import ir.syvovel.ren.R;

import unnamed.FeedbackClickListener;
import unnamed.MapHelper;

/**
 * The about screen: the app's name and version, and a button that mails feedback to the team.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // The same version code the feedback subject carries.
        ((TextView) findViewById(R.id.about_version)).setText(
                String.valueOf(MapHelper.getVersionCode(getApplicationContext())));
        findViewById(R.id.about_feedback_button).setOnClickListener(new FeedbackClickListener(this));
    }
}
