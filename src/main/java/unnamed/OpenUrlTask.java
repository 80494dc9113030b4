/*
 * Opens the default source's URL with an ACTION_VIEW intent started from the store screen, so
 * whichever app handles that URL receives it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import ir.syvovel.ren.ui.StoreActivity;

public final class OpenUrlTask implements Runnable {
    private StoreActivity storeActivity;

    public OpenUrlTask(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RouteConstants.defaultSource.url));
        this.storeActivity.startActivity(intent);
    }
}
