/*
 * Row info button. If the activity's checkWebView check passes, it opens SearchActivity with the
 * row point's extra as "point_id" and "refrence_method" set to the activity's simple class name
 * plus "/markerList".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

final class InfoClickListener implements View.OnClickListener {
    private PointListAdapter adapter;
    private SharedPoint point;

    InfoClickListener(PointListAdapter adapter, SharedPoint point) {
        this.adapter = adapter;
        this.point = point;
    }

    @Override
    public final void onClick(View view) {
        if(this.adapter.activity.checkWebView()) {
            Intent intent = new Intent(this.adapter.activity, SearchActivity.class);
            intent.putExtra("point_id", this.point.extra);
            intent.putExtra("refrence_method", this.adapter.activity.getClass().getSimpleName() + "/markerList");
            this.adapter.activity.startActivity(intent);
        }
    }
}
