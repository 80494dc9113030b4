/*
 * Confirmation step for deleting a marker. Once confirmed, it removes the dialog's marker through
 * the repository, tells the dialog's listener the markers changed, then closes the marker dialog.
 */
package unnamed;

import android.content.Context;

final class DeleteConfirmDialog extends BaseTask {
    private DeleteClickListener listener;

    DeleteConfirmDialog(DeleteClickListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        GhararRepository.delete(this.listener.dialog.activity, this.listener.dialog.marker);
        listener.dialog.listener.onMarkersChanged();
        listener.dialog.dismiss();
    }
}
