package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import ir.syvovel.ren.ui.GhararMapActivity;

/**
 * Geocode task for the map screen. It stores the resolved address on the activity; the location
 * is fixed once loading is over.
 */
public final class AddressLoadTask extends GeocodeTask {
    private GhararMapActivity activity;

    AddressLoadTask(final GhararMapActivity activity, final TextView textView, final ProgressBar progressBar) {
        super(textView, progressBar);
        this.activity = activity;
    }

    @Override
    public final void onAddressResolved(Place address) {
        this.activity.selectedAddress = address;
    }

    @Override
    public final void setLoading(final boolean loading) {
        GhararMapActivity.setLocationFixed(this.activity, !loading);
    }
}
