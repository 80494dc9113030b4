/*
 * Keeps a trip's favorite flag and the adapter's selectedItems in step with a row checkbox. The
 * trip comes from the checkbox tag that PlaceListAdapter.getView sets.
 */
package unnamed;

import android.widget.CompoundButton;

final class PlaceCheckListener implements CompoundButton.OnCheckedChangeListener {
    private PlaceListAdapter adapter;

    PlaceCheckListener(PlaceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        TripRecord trip = (TripRecord) button.getTag();
        trip.favorite = button.isChecked();
        if(isChecked) {
            // The contains checks keep each trip in selectedItems at most once, so repeated events
            // are harmless.
            if(!this.adapter.selectedItems.contains(trip)) {
                this.adapter.selectedItems.add(trip);
            }
        }
        else if(this.adapter.selectedItems.contains(trip)) {
            this.adapter.selectedItems.remove(trip);
        }

        this.adapter.notifyDataSetChanged();
    }
}
