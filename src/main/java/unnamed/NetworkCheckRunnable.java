/*
 * Deferred task that searches the source address when the network is connected, and otherwise sets
 * the source text field to the offline message.
 */
package unnamed;


import ir.syvovel.ren.R;
import ir.syvovel.ren.direction.DirectionActivity;

public final class NetworkCheckRunnable
        implements Runnable {

    private DirectionActivity activity;

    public NetworkCheckRunnable(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (MapHelper.isNetworkConnected(this.activity)) {
            DirectionActivity.searchSrcAddress(this.activity);
        } else {
            DirectionActivity.getSrcText(this.activity).setText(R.string.no_address_offline);
        }
    }
}
