/*
 * Opens ReminderEditFragment for one SharedPoint row of SelectableGhararAdapter and hands the
 * dialog's outcome to an EditDialogListener that refreshes the adapter.
 */
package unnamed;

import android.view.View;

final class AddressEditClickListener implements View.OnClickListener {
    /**
     * Package-visible because EditDialogListener reaches the adapter through this listener.
     */
    final SelectableGhararAdapter adapter;
    private SharedPoint item;

    AddressEditClickListener(SelectableGhararAdapter selectableGhararAdapter, SharedPoint gharar) {
        this.adapter = selectableGhararAdapter;
        this.item = gharar;
    }

    @Override
    public final void onClick(View view) {
        ReminderEditFragment fragment = ReminderEditFragment.newInstance(this.item, true);
        // Attached before show, so that a save in the dialog reaches EditDialogListener.
        fragment.listener = new EditDialogListener(this);
        fragment.show(this.adapter.activity.getSupportFragmentManager(), "kkk");
    }
}
