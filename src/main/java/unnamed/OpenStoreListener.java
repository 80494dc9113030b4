package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button handler that opens the store page of the system WebView package.
 */
public final class OpenStoreListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public OpenStoreListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview"));
        this.activity.startActivity(intent);
    }
}
