/*
 * Starts an ItemSearchTask for the PointGroup stored as the clicked view's tag; the tag must be a
 * PointGroup, or the cast throws.
 */
package unnamed;

import android.view.View;

final class ItemClickListener2 implements View.OnClickListener {
    /**
     * Package-visible so ItemSearchTask can reach the activity through it.
     */
    final PopularItemsTask task;

    ItemClickListener2(PopularItemsTask popularItemsTask) {
        this.task = popularItemsTask;
    }

    @Override
    public final void onClick(View view) {
        new ItemSearchTask(this, (PointGroup) view.getTag()).execute(new String[]{""});
    }
}
