/*
 * Opens a single-directory picker for the maps folder from the settings screen once write-storage
 * permission is held. Without it, a dialog offers to request the permission or to finish the
 * activity. The picker opens at the saved maps location, or at the default maps directory, created
 * first, when none is saved. FilePickerSelectionListener handles the chosen folder.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.View;

import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import ir.syvovel.ren.ui.SettingActivity;

import java.io.File;

public final class StorageChooserClickListener implements View.OnClickListener {
    public StorageChooserClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        String path;
        if (!MapHelper.hasPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            UiHelper.showDialog(this.activity, R.string.permission_title, R.string.storage_permission_message, R.string.ok_button, R.string.cancel, new PermissionRationaleRequest(this), new FinishActivityRunnable(this));
        } else {
            path = Preferences.getMapsLocation(this.activity.getApplicationContext());
            // An empty saved location means none is set. Both the mkdirs result and any exception
            // it throws are ignored.
            if (path.length() == 0) {
                path = SettingActivity.getMapsDirectory(this.activity.getApplicationContext());
                File directory = new File(path);

                try {
                    directory.mkdirs();
                } catch (Exception ignored) {
                }
            }

            File root = new File(path);
            DialogProperties properties = new DialogProperties();
            // In the angads25 picker, mode 0 is single selection and type 1 is directory
            // selection. A root of / lets the user browse the whole file system, while offset
            // opens the picker at the maps path.
            properties.selection_mode = 0;
            properties.selection_type = 1;
            properties.root = new File("/");
            properties.offset = root;
            properties.error_dir = root;
            FilePickerDialog dialog = new FilePickerDialog(this.activity, properties);
            dialog.setDialogSelectionListener(new FilePickerSelectionListener(this));
            dialog.show();
        }

    }

    /**
     * Package-visible so the helper listeners and runnables can reach the activity.
     */
    final SettingActivity activity;
}
