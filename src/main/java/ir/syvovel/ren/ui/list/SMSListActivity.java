/*
 * Supplies the SMS-specific hooks for GhararListActivity: the label text for each point, the
 * screen to open for a member role, the group type CreationType.ALAKI, and the title and hint
 * resources. Roles are told apart by comparing their toString values against MemberRole.OWNER.
 */
package ir.syvovel.ren.ui.list;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.SMSInvitedActivity;
import ir.syvovel.ren.ui.SMSMineActivity;

import java.util.List;

import unnamed.PartnerDao;
import unnamed.CreationType;
import unnamed.SharedPoint;
import unnamed.MemberRole;
import unnamed.AddressRecord;

public class SMSListActivity extends GhararListActivity {

    @Override
    final public String getItemLabel(SharedPoint point, MemberRole role) {
        // For the owner, the label names the first partner invited to this point, leaving out the
        // partner on the point's own address.
        if (role.toString().equals(MemberRole.OWNER.toString())) {
            List<AddressRecord> partners = // fetch invited partners by this point:
                PartnerDao.getPartnersByGhararIdExcluding(this, point.id, point.address.partnerId);
            // Only the first partner returned is shown in the label, even when several were
            // invited.
            String partnersAddress = partners.get(0).name;
            // Falls back to the phone number when the name is null or only whitespace; the same
            // rule applies below.
            if (partnersAddress == null || partnersAddress.trim().equals("")) {
                partnersAddress = partners.get(0).phoneNumber;
            }
            return getString(R.string.sent_sms) + " " + partnersAddress;
        } else {
            // For anyone other than the owner, the label names the sender taken from the point's
            // own address. For example, a name of "  " trims to "", so the phone number is shown
            // instead.
            String address = point.address.name;
            if (address == null || address.trim().equals("")) {
                address = point.address.phoneNumber;
            }
            return getString(R.string.ir_invited_you) + " " + address;
        }
    }

    @Override
    final public Class getListActivityClass(MemberRole role) {
        // Owners open SMSMineActivity; every other role opens SMSInvitedActivity.
        if (role.toString().equals(MemberRole.OWNER.toString())) {
            return SMSMineActivity.class;
        } else {
            return SMSInvitedActivity.class;
        }
    }

    @Override
    final public CreationType getGroupType() {
        return CreationType.ALAKI;
    }

    @Override
    final public int getTitleResId() {
        return R.string.sms_title;
    }

    @Override
    final public int getHintResId() {
        return R.string.select_start_hint;
    }
}
