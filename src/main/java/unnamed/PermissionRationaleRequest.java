/*
 * Runnable that requests the write-external-storage permission for the settings activity. It is
 * the first action passed to the permission dialog.
 */
package unnamed;

import android.Manifest;

final class PermissionRationaleRequest implements Runnable {
    PermissionRationaleRequest(StorageChooserClickListener owner) {
        this.owner = owner;
    }

    public final void run() {
        MapHelper.requestPermission(this.owner.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private StorageChooserClickListener owner;
}
