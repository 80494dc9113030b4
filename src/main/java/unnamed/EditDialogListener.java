/*
 * Receives the outcome of the edit dialog opened by AddressEditClickListener. A cancel changes
 * nothing. A save replaces the matching entry in originalGharars and rebuilds the adapter's rows
 * from that list.
 */
package unnamed;

import java.util.List;

final class EditDialogListener
        implements ReminderEditListener {
    private AddressEditClickListener owner;

    EditDialogListener(AddressEditClickListener addressEditClickListener) {
        this.owner = addressEditClickListener;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onSaved(final SharedPoint gharar) {
        // The saved point must equal an entry already in originalGharars; otherwise indexOf
        // returns -1 and set throws IndexOutOfBoundsException.
        this.owner.adapter.originalGharars.set(this.owner.adapter.originalGharars.indexOf(gharar), gharar);
        SelectableGhararAdapter selectableGhararAdapter = this.owner.adapter;
        List<SharedPoint> gharars = this.owner.adapter.originalGharars;
        // Clear the adapter, then refill it from the updated list
        int count = selectableGhararAdapter.getCount();
        // The count is taken before the loop because each removal lowers getCount; with 3 rows,
        // position 0 is removed three times.
        for (int i = 1; i <= count; i++) {
            selectableGhararAdapter.remove(selectableGhararAdapter.getItem(0));
        }
        for (SharedPoint item : gharars) {
            selectableGhararAdapter.add(item);
        }
        selectableGhararAdapter.notifyDataSetChanged();
    }
}
