/*
 * Handles a row's select button. If the feature is purchased, it returns the route id to the
 * caller and closes the activity; otherwise it opens the purchase dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class DirectionSelectListener implements View.OnClickListener {
    private DirectionListAdapter adapter;
    private Route route;

    DirectionSelectListener(DirectionListAdapter adapter, Route route) {
        this.adapter = adapter;
        this.route = route;
    }

    @Override
    public final void onClick(View view) {
        if (MapHelper.isMapPurchased(adapter.getContext(), 1001L)) {
            Intent resultIntent = new Intent();
            // The route id goes back under the "load_direction" extra with RESULT_OK.
            resultIntent.putExtra("load_direction", this.route.id);
            adapter.activity.setResult(Activity.RESULT_OK, resultIntent);
            adapter.activity.finish();
        } else {
            MapHelper.showPurchaseDialog(adapter.activity, "offline_direction");
        }
    }
}
