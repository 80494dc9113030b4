/*
 * Receives a name and phone number from the contact-name dialog, builds an address record tied to
 * the open gharar, stores it through PartnerDao and appends it to the screen's list adapter.
 */
package unnamed;

import ir.syvovel.ren.ui.GhararMineActivity;

final class AddContactCallback implements PairCallback {
    private AddContactDialogClickListener parent;

    AddContactCallback(final AddContactDialogClickListener addContactCallback) {
        this.parent = addContactCallback;
    }

    @Override
    public final void deliver(final String name, final String phoneNumber) {
        final AddressRecord addressRecord = new AddressRecord();
        // The record's partnerGhararId field holds the owning gharar's id, which links the two.
        addressRecord.partnerGhararId = this.parent.activity.gharar.id;
        addressRecord.name = name;
        addressRecord.phoneNumber = phoneNumber;
        // The id returned by the insert is kept on the record before it reaches the adapter, so
        // the listed item carries its stored id.
        addressRecord.partnerId = PartnerDao.insertPartner(this.parent.activity, addressRecord);
        GhararMineActivity.getAdapter(this.parent.activity).add(addressRecord);
    }
}
