/*
 * Lets the user pick a phone contact: without READ_CONTACTS it only requests that permission, and
 * with it launches the system contact picker for a result under request code 10.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import ir.syvovel.ren.ui.GhararMineActivity;

public final class PickContactClickListener implements View.OnClickListener {
    private GhararMineActivity activity;

    public PickContactClickListener(final GhararMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (!MapHelper.hasPermission(this.activity, Manifest.permission.READ_CONTACTS)) {
            MapHelper.requestPermission(this.activity, Manifest.permission.READ_CONTACTS);
            // This click ends after the request; the picker is not opened from here.
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        this.activity.startActivityForResult(intent, 10);
    }
}
