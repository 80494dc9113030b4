/*
 * Handles a tap in the list of a contact's entries. i indexes tags in the same order the fragment
 * copied them into the dialog, so the tapped entry becomes the label and fills the address field.
 */
package unnamed;

import android.content.DialogInterface;

final class ContactSelectListener2 implements DialogInterface.OnClickListener {
    private ReminderEditFragment fragment;
    private TagList selection;

    ContactSelectListener2(ReminderEditFragment reminderEditFragment, TagList tagList) {
        this.fragment = reminderEditFragment;
        this.selection = tagList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.selection.label = this.selection.tags.get(i);
        this.fragment.addressEdit.setText(this.selection.label);
    }
}
