/*
 * Location-button handler in the reminder dialog: it opens the system contact picker when
 * READ_CONTACTS is granted, and otherwise asks for that permission.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

final class ContactPickClickListener implements View.OnClickListener {
    private ReminderEditFragment fragment;

    ContactPickClickListener(ReminderEditFragment reminderEditFragment) {
        this.fragment = reminderEditFragment;
    }

    @Override
    public final void onClick(View view) {
        if (MapHelper.hasPermission(this.fragment.getActivity(), Manifest.permission.READ_CONTACTS)) {
            // Request code 10 is the value ReminderEditFragment.onActivityResult matches when it
            // reads the picked contact.
            this.fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 10);
        } else {
            // Without the permission, this click only asks for it and does not open the picker.
            MapHelper.requestPermission(this.fragment.getActivity(), Manifest.permission.READ_CONTACTS);
        }
    }
}
