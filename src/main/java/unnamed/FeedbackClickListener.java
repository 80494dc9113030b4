/*
 * Opens an email chooser for sending feedback to the team address. The subject is built from the
 * app name, the version code and the feedback title.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.AboutUsActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    private AboutUsActivity activity;

    public FeedbackClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type message/rfc822 restricts the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{this.activity.getString(R.string.title_team_email)});
        // The subject has the form "<app name> (<versionCode>)-<feedback title>"; with version
        // code 42 it reads "<app name> (42)-<feedback title>".
        intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.app_name) + " (" + MapHelper.getVersionCode(this.activity.getApplicationContext()) + ")-" + this.activity.getString(R.string.title_about_feedback));
        intent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            // If no app can handle the intent, ActivityNotFoundException is caught and the click
            // does nothing.
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.text_feedback_subject)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
