/*
 * Opens a DeleteConfirmDialog when the delete button is clicked; the marker is deleted only after
 * that dialog is confirmed.
 */
package unnamed;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final MarkerDialog dialog;

    DeleteClickListener(MarkerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final DeleteConfirmDialog deleteConfirmTask = new DeleteConfirmDialog(this, dialog.activity);
        deleteConfirmTask.show();
    }
}
