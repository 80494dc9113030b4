/*
 * Re-resolves the address selected on the map screen: it marks the location as not fixed, then
 * either starts an AddressLoadTask for the current selection or, offline, shows a fixed no-address
 * message.
 */
package unnamed;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.GhararMapActivity;

public final class AddressSearchRunnable implements Runnable {
    private GhararMapActivity activity;

    public AddressSearchRunnable(final GhararMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Cleared before any lookup; AddressLoadTask later sets the flag from its loading state,
        // and the offline branch leaves it cleared.
        GhararMapActivity.setLocationFixed(this.activity, false);
        if (MapHelper.isNetworkConnected(this.activity)) {
            new AddressLoadTask(this.activity, this.activity.addressText, this.activity.progressBar).execute(new Place[]{this.activity.selectedAddress});
            return;
        }
        GhararMapActivity.getAddressText(this.activity).setText(R.string.no_address_offline);
    }
}
