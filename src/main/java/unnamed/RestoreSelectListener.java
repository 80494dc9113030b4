/*
 * Receives the file chosen in the picker and writes the first selected path into the restore path
 * field unchanged, with no trailing slash added.
 */
package unnamed;

import com.github.angads25.filepicker.controller.DialogSelectionListener;

final class RestoreSelectListener implements DialogSelectionListener {
    private RestorePickClickListener clickListener;

    RestoreSelectListener(RestorePickClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelectedFilePaths(final String[] files) {
        String fixedPath = files[0].toString();
        this.clickListener.fragment.pathView.setText(fixedPath.toString());
    }
}
