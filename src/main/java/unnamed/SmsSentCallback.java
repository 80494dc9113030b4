package unnamed;

import android.content.Context;

import java.util.Date;

/**
 * Runs once a contact and message are chosen. It saves the point, saves the contact as a partner,
 * sends the reminder and shows a progress toast.
 */
final class SmsSentCallback implements ResultCallback {
    private SendSmsClickListener2 parent;

    SmsSentCallback(SendSmsClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public final void deliver(TagList contact, String message) {

        Place markerLocation = parent.dialog.location;
        AddressRecord address = new AddressRecord();
        address.phoneNumber = "";

        // This AddressRecord, with an empty phone, belongs to the point. The variable is then
        // reused for the partner.
        SharedPoint point =
                new SharedPoint(MemberRole.OWNER, address, markerLocation, new Date(System.currentTimeMillis()));
        point.kind = CreationType.ALAKI;

        // making partner
        address = new AddressRecord();
        address.contactId = contact.first;
        address.name = contact.second;
        address.phoneNumber = contact.label;

        // creating reminder
        point.snippet = message;
        point.shared = true;
        // The point's new row id also becomes the partner's partnerGhararId, so the point is
        // inserted first.
        point.id = address.partnerGhararId = GhararRepository.insert2(parent.dialog.activity, point);
        address.partnerId = PartnerDao.insertPartner(parent.dialog.activity, address);

        SmsSender.sendReminder(
                point, address, SaveMode.CREATE, parent.dialog.activity);
        String recipient;
        // Example: an empty name falls back to the contact label.
        if (address.name != null && !address.name.equals("")) {
            recipient = address.name;
        } else {
            recipient = address.phoneNumber;
        }

        recipient = parent.dialog.activity.getString(ir.syvovel.ren.R.string.reminder_sending) + " " + recipient + " " + parent.dialog.activity.getString(ir.syvovel.ren.R.string.please_wait);

        MapHelper.makeToast((Context) parent.dialog.activity, recipient, 0).show();
    }
}
