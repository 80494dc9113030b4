/*
 * Forwards a tap on a group's expand button to the adapter's onGroupClick with the group bound
 * when the row was drawn.
 */
package unnamed;

import android.view.View;

final class GroupDetailsClickListener implements View.OnClickListener {

    private ExpandableDownloadAdapter adapter;
    private City group;

    GroupDetailsClickListener(ExpandableDownloadAdapter adapter, City group) {

        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        adapter.onGroupClick(group);
    }
}
