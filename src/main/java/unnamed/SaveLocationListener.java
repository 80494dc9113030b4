/*
 * Result callback that turns a picked contact into an AddressRecord. It then sends the device's
 * current coordinates to that contact via PartnerFragment.sendLocation, using the creation type
 * given at construction.
 */
package unnamed;

import android.content.Context;

import ir.syvovel.ren.ui.MapActivity;

public final class SaveLocationListener implements ResultCallback {
    private MapActivity activity;
    private Context context;
    private CreationType type;

    public SaveLocationListener(MapActivity activity, Context context, CreationType type) {
        this.activity = activity;
        this.context = context;
        this.type = type;
    }

    @Override
    public final void deliver(TagList tags, String text) {
        AddressRecord record = new AddressRecord();
        // The tags map as first to contactId, second to name and label to phoneNumber.
        record.contactId = tags.first;
        record.name = tags.second;
        record.phoneNumber = tags.label;
        // The coordinates are read when deliver runs, not when the listener was created.
        PartnerFragment.sendLocation(this.context, this.type, record, this.activity.getCurrentLatLng(), true);
    }
}
