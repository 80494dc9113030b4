/*
 * Receives the folder chosen in the picker that StorageChooserClickListener opens. It either
 * applies the folder, stores it as the maps folder, or warns and reopens the picker.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.Gravity;

import com.github.angads25.filepicker.controller.DialogSelectionListener;

import ir.syvovel.ren.ui.SettingActivity;

final class FilePickerSelectionListener implements DialogSelectionListener {
    FilePickerSelectionListener(StorageChooserClickListener owner) {
        this.owner = owner;
    }

    public final void onSelectedFilePaths(String[] paths) {
        // Only the first path is read. The picker is set to single selection, and an empty array
        // would throw.
        String path = paths[0].toString();
        if (SettingActivity.isFolderValidFor(this.owner.activity, path)) {
            SettingActivity.applyPathFromSetting(this.owner.activity, path);
        } else if (!SettingActivity.setMapsFolder(this.owner.activity.getApplicationContext(), path)) {
            MapHelper.makeToast(this.owner.activity, R.string.file_selected_toast, 3000).show();
            SettingActivity.getChooseFolderButton(this.owner.activity).callOnClick();
        } else {
            // On success the chosen path is shown left-aligned in the path text view.
            SettingActivity.getPathText(this.owner.activity).setText(path);
            SettingActivity.getPathText(this.owner.activity).setGravity(Gravity.LEFT);
        }

    }

    private StorageChooserClickListener owner;
}
