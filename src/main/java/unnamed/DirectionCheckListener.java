/*
 * Keeps the adapter's checkedDirections in step with each row's check box, reading the row's route
 * from the button tag that getView sets.
 */
package unnamed;

import android.widget.CompoundButton;

final class DirectionCheckListener implements CompoundButton.OnCheckedChangeListener {
    private DirectionListAdapter adapter;

    DirectionCheckListener(DirectionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Route d1 = (Route) button.getTag();

        // getView reads this flag back to restore the box on recycled rows.
        d1.isTruncated = button.isChecked();
        if (isChecked) {
            if (!adapter.checkedDirections.contains(d1)) {
                adapter.checkedDirections.add(d1);
            }
        } else if (adapter.checkedDirections.contains(d1)) {
            adapter.checkedDirections.remove(d1);
        }

        adapter.notifyDataSetChanged();
    }
}
