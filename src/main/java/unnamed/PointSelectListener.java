/*
 * Row select button: it passes the row's point to the adapter's onPointClick, which the concrete
 * adapter implements.
 */
package unnamed;

import android.view.View;

final class PointSelectListener implements View.OnClickListener {
    private PointListAdapter adapter;
    private SharedPoint point;

    PointSelectListener(PointListAdapter adapter, SharedPoint point) {
        this.adapter = adapter;
        this.point = point;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onPointClick(this.point);
    }
}
