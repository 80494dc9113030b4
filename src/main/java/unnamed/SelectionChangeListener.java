/*
 * Keeps an entry's visible flag and the adapter's selected list in step with its checkbox. The
 * entry comes from the checkbox tag set in getView. The contains checks stop duplicates on
 * repeated checks, and every change redraws the list.
 */
package unnamed;

import android.widget.CompoundButton;

final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
    final private SelectableListAdapter adapter;

    SelectionChangeListener(SelectableListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        SharedPoint entry = (SharedPoint) checkBox.getTag();
        entry.visible = checkBox.isChecked();
        if (isChecked) {
            if (!this.adapter.selected.contains(entry)) {
                this.adapter.selected.add(entry);
            }
        } else if (this.adapter.selected.contains(entry)) {
            this.adapter.selected.remove(entry);
        }
        this.adapter.notifyDataSetChanged();
    }
}
