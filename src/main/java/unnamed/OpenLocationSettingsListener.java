/*
 * Dialog click handler that opens the system location-source settings screen through the platform
 * intent action, whichever button index arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

public final class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
    private Activity activity;

    public OpenLocationSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
