/*
 * Receives the folder chosen in the picker and puts it into the backup path field.
 */
package unnamed;

import com.github.angads25.filepicker.controller.DialogSelectionListener;

final class FolderSelectListener implements DialogSelectionListener {
    private FolderPickListener clickListener;

    FolderSelectListener(FolderPickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelectedFilePaths(final String[] files) {

        // Only the first selected path is used; a slash is added when missing, so "/sdcard"
        // becomes "/sdcard/".
        String fixedPath = files[0].toString().toString();
        if (!fixedPath.endsWith("/"))
            fixedPath += "/";

        this.clickListener.fragment.pathView.setText(fixedPath);
    }
}
