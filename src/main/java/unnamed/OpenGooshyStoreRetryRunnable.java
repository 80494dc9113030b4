/*
 * Confirm action of the more-apps retry prompt. It starts an ACTION_VIEW on the store URL
 * template, with every %s replaced by that entry's package name and no setPackage applied.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

final class OpenGooshyStoreRetryRunnable implements Runnable {
    private MenuItemClickListener2 listener;

    OpenGooshyStoreRetryRunnable(MenuItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RouteConstants.defaultSource.appUrlTemplate.replace("%s", "ir.syvovel.gooshy_yab")));
        this.listener.activity.startActivity(intent);
    }
}
