/*
 * Opens PointDetailActivity for the point selected in SearchActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.PointDetailActivity;
import ir.syvovel.ren.ui.SearchActivity;

public final class PointDetailClickListener implements View.OnClickListener {
    private SearchActivity activity;

    public PointDetailClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, PointDetailActivity.class);
        // The detail screen receives the point's titleText under the "point_id" key.
        intent.putExtra("point_id", SearchActivity.getSelectedPoint(this.activity).titleText);
        this.activity.startActivity(intent);
    }
}
