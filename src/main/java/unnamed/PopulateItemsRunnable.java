/*
 * Binds PointGroups to the six filter labels on the UI thread. Each shown label is tagged with its
 * group, so the shared click listener can search it.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.view.View;
import android.widget.TextView;

import java.util.List;

final class PopulateItemsRunnable implements Runnable
{
    private PopularItemsTask task;
    private List items;
    private List views;
    private View.OnClickListener clickListener;

    PopulateItemsRunnable(PopularItemsTask popularItemsTask, List list, List list2, View.OnClickListener onClickListener)
    {
        this.task = popularItemsTask;
        this.items = list;
        this.views = list2;
        this.clickListener = onClickListener;
    }

    @Override
    public final void run()
    {
        // Labels are filled with the items in reverse order; unused labels are hidden
        for (int i = 0; i < 6; i++) {
            // Label i takes item 5 - i. With 3 items, labels 0 to 2 fail the size check and are
            // hidden, and labels 3, 4 and 5 get items 2, 1 and 0. Items past index 5 are never
            // shown, and views must hold six labels.
            if (this.items.size() > 5 - i) {
                PointGroup pointGroup = (PointGroup) this.items.get(5 - i);
                ((TextView) this.views.get(i)).setTag(pointGroup);
                // A null name shows the address_unknown string instead.
                if (pointGroup.name != null) {
                    ((TextView) this.views.get(i)).setText(pointGroup.name);
                } else {
                    ((TextView) this.views.get(i)).setText(this.task.activity.getString(R.string.address_unknown));
                }
                ((TextView) this.views.get(i)).setOnClickListener(this.clickListener);
                ((TextView) this.views.get(i)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) this.views.get(i)).setVisibility(View.GONE);
            }
        }
    }
}
