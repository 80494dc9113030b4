/*
 * Starts an address lookup for the gharar screen when the device is online, handing the result to
 * MineLoadTask; offline it writes a fixed no-address string into the address text instead.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.GhararMineActivity;

public final class MineLoadRunnable implements Runnable {
    private GhararMineActivity activity;

    public MineLoadRunnable(final GhararMineActivity parameter) {
        this.activity = parameter;
    }

    @Override
    public final void run() {
        if (MapHelper.isNetworkConnected(this.activity)) {
            new MineLoadTask(this.activity, this.activity.addressText, this.activity.progressBar).execute(new Place[] { GhararMineActivity.getAddress(this.activity) });
            return;
        }
        this.activity.addressText.setText(R.string.no_address_offline);
    }
}
