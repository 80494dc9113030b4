/*
 * Opens the route edit dialog for one row and wires its result back into that row through
 * DirectionNameChangeCallback.
 */
package unnamed;

import android.view.View;

final class DirectionNameEditListener implements View.OnClickListener {
    private DirectionListAdapter adapter;
    private Route route;
    /**
     * Package-visible so the callback can reach the row's title view.
     */
    final DirectionViewHolder holder;

    DirectionNameEditListener(DirectionListAdapter adapter,
                              Route route,
                              DirectionViewHolder holder) {
        this.adapter = adapter;
        this.route = route;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        DirectionEditFragment directionEditFragment = DirectionEditFragment.newInstance(route);

        directionEditFragment.callback = new DirectionNameChangeCallback(this);
        directionEditFragment.show(adapter.activity.getSupportFragmentManager(), "hjhgjhg");
    }
}
