/*
 * Deferred task that looks up the destination's address when the network is connected, and
 * otherwise writes the offline message into the destination text field.
 */
package unnamed;


import ir.syvovel.ren.R;
import ir.syvovel.ren.direction.DirectionActivity;

public final class NetworkCheckErrorRunnable
        implements Runnable {

    private DirectionActivity activity;

    public NetworkCheckErrorRunnable(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (MapHelper.isNetworkConnected(this.activity)) {
            DirectionActivity.searchDesAddress(this.activity);
        } else {
            DirectionActivity.getDesText(this.activity).setText(R.string.no_address_offline);
        }
    }
}
