package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import ir.syvovel.ren.ui.MapActivity;

/**
 * The OK button of the Play-services dialog: opens the Play-services page of the store and closes
 * the map activity.
 */
public final class PlayServicesErrorOkListener implements DialogInterface.OnClickListener {
    private MapActivity activity;

    public PlayServicesErrorOkListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UiHelper.logEvent(this.activity.getApplicationContext(), "playservice_dialog_ok");
        UiHelper.openIntent(this.activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")), true);
    }
}
