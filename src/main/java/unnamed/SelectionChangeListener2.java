/*
 * Keeps a PointGroup's loaded flag and the adapter's selectedItems in step with its checkbox, then
 * refreshes the list.
 */
package unnamed;

import android.widget.CompoundButton;

final class SelectionChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    private SelectableAddressAdapter adapter;

    SelectionChangeListener2(SelectableAddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PointGroup pointGroup = (PointGroup) compoundButton.getTag();
        // Stored on the item so that getView can restore the checkbox when the row is bound again.
        pointGroup.loaded = compoundButton.isChecked();
        if (isChecked) {
            // The contains checks keep selectedItems free of duplicates and make a repeated
            // uncheck harmless.
            if (!adapter.selectedItems.contains(pointGroup)) {
                adapter.selectedItems.add(pointGroup);
            }
        } else if (adapter.selectedItems.contains(pointGroup)) {
            adapter.selectedItems.remove(pointGroup);
        }
        // Redraws the rows so every visible checkbox matches its item's loaded flag.
        adapter.notifyDataSetChanged();
    }
}
