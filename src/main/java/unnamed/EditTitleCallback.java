/*
 * Saves a shared copy of the current item for the chosen contact. It stores a new owner point,
 * stores the contact as a partner linked to it, sends a reminder and shows a toast naming the
 * contact.
 */
package unnamed;


import ir.syvovel.ren.R;
import java.util.Date;

final class EditTitleCallback implements ResultCallback {
    private EditTitleAction owner;

    EditTitleCallback(EditTitleAction owner) {
        this.owner = owner;
    }

    @Override
    public final void deliver(TagList tags, String snippet) {
        Place location = this.owner.state.currentItem.location;
        AddressRecord ownerAddress = new AddressRecord();
        ownerAddress.phoneNumber = "";
        SharedPoint point = new SharedPoint(MemberRole.OWNER, ownerAddress, location, new Date(System.currentTimeMillis()));
        point.kind = CreationType.ALAKI;
        AddressRecord partner = new AddressRecord();
        partner.contactId = tags.first;
        partner.name = tags.second;
        partner.phoneNumber = tags.label;
        point.snippet = snippet;
        point.title = this.owner.state.currentItem.title;
        point.shared = true;
        // The point is inserted first because its returned id links the partner record and also
        // becomes the point's own id.
        partner.partnerGhararId = GhararRepository.insert2(this.owner.state.activity, point);
        point.id = partner.partnerGhararId;
        partner.partnerId = PartnerDao.insertPartner(this.owner.state.activity, partner);
        // The partner is inserted before the reminder, so the partner passed to SmsSender already
        // carries its partnerId.
        SmsSender.sendReminder(point, partner, SaveMode.CREATE, this.owner.state.activity);
        // A null or empty name falls back to the phone number.
        String name = partner.name == null || partner.name.equals("") ? partner.phoneNumber : partner.name;
        String message = this.owner.state.activity.getString(R.string.title_saved_prefix) + " " + name + " " + this.owner.state.activity.getString(R.string.title_saved_suffix);
        MapHelper.makeToast(this.owner.state.activity, message, 0).show();
    }
}
