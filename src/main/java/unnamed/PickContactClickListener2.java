/*
 * Click listener that opens the system contact picker for the fragment, asking for permission to
 * read contacts first.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

final class PickContactClickListener2 implements View.OnClickListener {
  private ContactSelectFragment fragment;

  PickContactClickListener2(ContactSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Without the permission it only requests it; the picker opens on a later click once the
    // permission has been granted.
    if (!MapHelper.hasPermission(this.fragment.getActivity(), Manifest.permission.READ_CONTACTS)) {
      MapHelper.requestPermission(this.fragment.getActivity(), Manifest.permission.READ_CONTACTS);
      return;
    } else {
      Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
      // Request code 10 is the one that ContactSelectFragment.onActivityResult checks.
      fragment.startActivityForResult(intent, 10);
      return;
    }
  }
}
