/*
 * Handles a tap on a group's title: when the adapter reports premium it opens the group's
 * representative child, otherwise it passes the group's position to onGroupAction.
 */
package unnamed;

import android.view.View;

final class GroupClickListener implements View.OnClickListener {

    private ExpandableDownloadAdapter adapter;
    private AdInfo child;
    private int position;

    GroupClickListener(ExpandableDownloadAdapter adapter, AdInfo child, int position) {

        this.adapter = adapter;
        this.child = child;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        if (adapter.isPremium()) {
            adapter.onChildClick(child);
        }
        else {
            adapter.onGroupAction(position);
        }
    }
}
