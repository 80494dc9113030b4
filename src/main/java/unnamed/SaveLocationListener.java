package unnamed;

import android.content.Context;

import ir.syvovel.ren.ui.MapActivity;

/**
 * Turns delivered tags into an address and sends it with the current location.
 */
public final class SaveLocationListener implements ResultCallback {
    private MapActivity activity;
    private Context context;
    private MapItemType type;

    public SaveLocationListener(MapActivity activity, Context context, MapItemType type) {
        this.activity = activity;
        this.context = context;
        this.type = type;
    }

    @Override
    public final void deliver(TagList tags, String text) {
        AddressRecord record = new AddressRecord();
        // The tags map as first to line1, second to line2 and label to city.
        record.line1 = tags.first;
        record.line2 = tags.second;
        record.city = tags.label;
        PartnerFragment.sendLocation(this.context, this.type, record, this.activity.getCurrentLatLng(), true);
    }
}
