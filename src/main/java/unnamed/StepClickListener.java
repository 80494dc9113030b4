/*
 * Centers the map on a tapped step's start at zoom 17. From the second step on, it also opens the
 * info window of waypoint i-1, so tapping row 2 opens waypoints.get(1); errors there are swallowed
 * and the camera move still stands.
 */
package unnamed;

import android.view.View;

final class StepClickListener implements View.OnClickListener {
    private StepAdapter adapter;

    StepClickListener(StepAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {

        adapter.activity.moveCameraTo(((StepViewHolder) v.getTag()).step.getStartLocation(), true, 17.0F);

        try {
            int i = ((StepViewHolder) v.getTag()).position;

            if (i > 0) {
                adapter.direction.waypoints.get(i - 1).showInfoWindow();
            }

        } catch (Exception ignored) {

        }
    }
}
