/*
 * Opens a file picker for choosing a backup file, rooted at the filesystem root. It opens at the
 * current path, or at that path's parent when the path names an existing file. It lists only files
 * with the smb extension and passes the choice to RestoreSelectListener.
 */
package unnamed;

import android.view.View;

import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.File;

final class RestorePickClickListener implements View.OnClickListener {
    final RestoreMarkersFragment fragment;

    RestorePickClickListener(RestoreMarkersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final DialogProperties properties = new DialogProperties();
        properties.selection_mode = 0;
        properties.selection_type = 0;
        final File shown = new File(this.fragment.pathView.getText().toString());
        properties.root = new File("/");
        properties.error_dir = shown;
        properties.offset = shown.isFile() ? shown.getParentFile() : shown;
        properties.extensions = new String[]{"smb"};
        final FilePickerDialog filePickerDialog = new FilePickerDialog(this.fragment.getActivity(), properties);
        filePickerDialog.setDialogSelectionListener(new RestoreSelectListener(this));
        filePickerDialog.show();
    }

}
