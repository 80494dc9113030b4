/*
 * Opens a file picker for choosing the backup folder. The picker is rooted at the filesystem root
 * and opens at the folder in the path field, which is also its error directory. The choice comes
 * back through FolderSelectListener, which writes it into that same field.
 */
package unnamed;

import android.view.View;

import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.File;

final class FolderPickListener implements View.OnClickListener {
    final BackupMarkersFragment fragment;

    FolderPickListener(BackupMarkersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final DialogProperties properties = new DialogProperties();
        properties.selection_mode = 0;
        properties.selection_type = 1;
        properties.root = new File("/");
        properties.error_dir = new File(this.fragment.pathView.getText().toString());
        properties.offset = new File(this.fragment.pathView.getText().toString());
        final FilePickerDialog filePickerDialog = new FilePickerDialog(this.fragment.getActivity(), properties);
        filePickerDialog.setDialogSelectionListener(new FolderSelectListener(this));
        filePickerDialog.show();
    }
}
