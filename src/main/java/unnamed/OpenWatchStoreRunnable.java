/*
 * Confirm action of the watch install prompt. It fills the store URL template's %s with the watch
 * package name and starts an ACTION_VIEW through the listener's activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

final class OpenWatchStoreRunnable implements Runnable {
    private MenuItemClickListener2 listener;

    OpenWatchStoreRunnable(MenuItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RouteConstants.defaultSource.appUrlTemplate.replace("%s", "ir.sepehr.watch")));
        this.listener.activity.startActivity(intent);
    }
}
