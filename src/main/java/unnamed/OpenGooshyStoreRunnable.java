/*
 * Action of the first more-apps prompt. It builds the same store link as
 * OpenGooshyStoreRetryRunnable and lets Android choose the app that handles the ACTION_VIEW.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

final class OpenGooshyStoreRunnable implements Runnable {
    private MenuItemClickListener2 listener;

    OpenGooshyStoreRunnable(MenuItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RouteConstants.defaultSource.appUrlTemplate.replace("%s", "ir.syvovel.gooshy_yab")));
        this.listener.activity.startActivity(intent);
    }
}
