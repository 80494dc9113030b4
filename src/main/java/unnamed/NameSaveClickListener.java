/*
 * Save button of the contact select dialog. It closes the dialog and rejects a blank name with a
 * toast. When the typed name differs from the contact's label, it rebuilds the picked contact. It
 * then delivers the contact with the typed number and records it among recent contacts.
 */
package unnamed;

import android.view.View;
import ir.syvovel.ren.R;

final class NameSaveClickListener implements View.OnClickListener {
    private ContactSelectFragment owner;

    NameSaveClickListener(ContactSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Dismissal comes first, so even a blank name closes the dialog and only shows the toast.
        this.owner.dismiss();
        if (this.owner.nameEdit.getText() == null || this.owner.nameEdit.getText().toString().trim().equals("")) {
            MapHelper.makeToast(this.owner.getActivity(), R.string.toast_flag_fill_inputs, true).show();
            return;
        }
        // On a changed name, first and the phones are cleared, and second is taken from
        // ContactDao's result for the typed text.
        if (!this.owner.nameEdit.getText().toString().equals(this.owner.pickedContact.label)) {
            this.owner.pickedContact.first = null;
            this.owner.pickedContact.setPhones(null);
            this.owner.pickedContact.label = this.owner.nameEdit.getText().toString();
            TagList contact = ContactDao.getContactByPhone(this.owner.getActivity(), this.owner.nameEdit.getText().toString());
            this.owner.pickedContact.second = contact.second;
        }
        TagList tagList = this.owner.pickedContact;
        // A missing number field or null text is delivered as an empty string.
        this.owner.contactSelectListener.deliver(tagList, this.owner.numberEdit != null && this.owner.numberEdit.getText() != null ? this.owner.numberEdit.getText().toString() : "");
        // The delete by label runs before the insert.
        RecentContactDao.deleteByNumber(this.owner.getActivity(), this.owner.pickedContact.label);
        RecentContactDao.insert(this.owner.getActivity(), this.owner.pickedContact);
    }
}
