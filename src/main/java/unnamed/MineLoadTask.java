/*
 * Geocoding task for the gharar screen that passes the resolved address to
 * GhararMineActivity.applyAddress.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import ir.syvovel.ren.ui.GhararMineActivity;

public final class MineLoadTask extends GeocodeTask {
    private GhararMineActivity activity;

    MineLoadTask(final GhararMineActivity activity, final TextView textView, final ProgressBar progressBar) {
        super(textView, progressBar);
        this.activity = activity;
    }

    @Override
    public final void onAddressResolved(Place address) {
        GhararMineActivity.applyAddress(this.activity, address);
    }

    /**
     * The loading state is ignored here, unlike AddressLoadTask, which ties it to the
     * location-fixed flag.
     */
    @Override
    public final void setLoading(final boolean b) {
    }
}
