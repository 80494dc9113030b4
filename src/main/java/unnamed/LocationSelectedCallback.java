/*
 * Result callback that turns a chosen contact, delivered as a tag list, into an address record. It
 * then sends the activity's current position to that contact using the context and creation type
 * fixed at construction.
 */
package unnamed;

import android.content.Context;

import ir.syvovel.ren.ui.NavigationActivity;

public final class LocationSelectedCallback implements ResultCallback {
    private NavigationActivity activity;
    private Context context;
    private CreationType mode;

    public LocationSelectedCallback(NavigationActivity activity, Context context, CreationType mode) {
        this.activity = activity;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void deliver(TagList tagList, String desc) {
        AddressRecord addressRecord = new AddressRecord();
        // Tag list first and second become contact id and name; its label becomes the phone number.
        addressRecord.contactId = tagList.first;
        addressRecord.name = tagList.second;
        addressRecord.phoneNumber = tagList.label;
        // The flag passed is always true here, and sendLocation gets the stored context rather
        // than the activity itself.
        PartnerFragment.sendLocation(this.context, this.mode, addressRecord, this.activity.getCurrentLatLng(), Boolean.valueOf(true));
    }
}
