/*
 * Select-all toggle for the direction list. It flips the activity's reversed flag, then reads it
 * back to choose the action. When the flag is now set, each adapter item gets isTruncated = true
 * and is appended to checkedDirections. When it is cleared, every item's flag is reset and
 * checkedDirections is replaced by a new empty list. The list is refreshed in both cases.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.list.DirectionListActivity;

import java.util.ArrayList;

public final class SelectAllClickListener3 implements View.OnClickListener {
    private DirectionListActivity activity;

    public SelectAllClickListener3(DirectionListActivity directionListActivity) {
        activity = directionListActivity;
    }

    @Override
    public final void onClick(View view) {
        DirectionListActivity.setReversed(activity, !DirectionListActivity.isReversed(activity));
        DirectionListAdapter directionListAdapter;
        int i;
        Route direction;
        if (DirectionListActivity.isReversed(activity)) {
            directionListAdapter = DirectionListActivity.getDirectionAdapter(activity);
            i = 0;
            while (i < directionListAdapter.getCount()) {
                direction = directionListAdapter.getDirection(i);
                direction.isTruncated = true;
                directionListAdapter.checkedDirections.add(direction);
                i++;
            }
            directionListAdapter.notifyDataSetChanged();
            return;
        }
        directionListAdapter = DirectionListActivity.getDirectionAdapter(activity);
        i = 0;
        while (i < directionListAdapter.getCount()) {
            directionListAdapter.getDirection(i).isTruncated = false;
            i++;
        }
        // Replacing the list, rather than clearing it, leaves any other holder of the old list
        // reference unchanged.
        directionListAdapter.checkedDirections = new ArrayList<>();
        directionListAdapter.notifyDataSetChanged();
    }
}
