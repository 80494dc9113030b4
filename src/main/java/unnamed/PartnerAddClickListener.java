package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.list.PartnerBlackWiteListActivity;

/**
 * Asks for a person (typed, picked from the phone book or from the recent people) and adds them
 * to the shown list: the white list while its radio is checked, else the black list.
 */
public final class PartnerAddClickListener implements View.OnClickListener {
    private final PartnerBlackWiteListActivity activity;

    public PartnerAddClickListener(PartnerBlackWiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ContactSelectFragment fragment = ContactSelectFragment.newInstanceWithDefault(8, ir.syvovel.ren.R.string.add_partner, ir.syvovel.ren.R.string.contact_label);
        fragment.contactSelectListener = new WbEntryCallback(activity);
        fragment.show(activity.getSupportFragmentManager(), "partner_add");
    }

    /** Stores the chosen person in the list the screen shows and adds them to it. */
    static final class WbEntryCallback implements ResultCallback {
        private final transient PartnerBlackWiteListActivity activity;

        WbEntryCallback(PartnerBlackWiteListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void deliver(TagList contact, String numberPick) {
            TripRecord entry = new TripRecord();
            entry.contactId = contact.first;
            entry.name = contact.second;
            entry.phoneNumber = contact.label;
            entry.type = PartnerBlackWiteListActivity.getWiteRadio(activity).isChecked() ? ColorMode.WITE : ColorMode.BLACK;
            entry.id = PartnerWbListDao.insertWbEntry(activity, entry);
            activity.currentAdapter.add(entry);
            PartnerBlackWiteListActivity.refreshList(activity);
        }
    }
}
