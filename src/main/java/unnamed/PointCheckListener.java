/*
 * Row checkbox listener of the point list. The tagged point's visible flag follows the checkbox;
 * checked points are added to selectedPoints, which DeletePointsTask later deletes, and unchecked
 * ones are removed.
 */
package unnamed;

import android.widget.CompoundButton;

final class PointCheckListener implements CompoundButton.OnCheckedChangeListener {
    private PointListAdapter adapter;

    PointCheckListener(PointListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPoint point = (SharedPoint) button.getTag();
        point.visible = button.isChecked();
        if(isChecked) {
            // The contains checks keep each point listed at most once.
            if(!this.adapter.selectedPoints.contains(point)) {
                this.adapter.selectedPoints.add(point);
            }
        }
        else if(this.adapter.selectedPoints.contains(point)) {
            this.adapter.selectedPoints.remove(point);
        }

        this.adapter.notifyDataSetChanged();
    }
}
