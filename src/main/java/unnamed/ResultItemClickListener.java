/*
 * Routes taps on the result list. The ad row, view type 1, opens the adapter's caption as a link
 * and logs an event. Any other row opens the info view for its place.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import ir.syvovel.ren.ui.SearchActivity;

public final class ResultItemClickListener implements AdapterView.OnItemClickListener {
    private SearchActivity activity;

    public ResultItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        MapPlaceAdapter mapPlaceAdapter = (MapPlaceAdapter) SearchActivity.getResultList(this.activity).getAdapter();
        // View type 1 is the ad row
        boolean z = mapPlaceAdapter.getItemViewType(i) == 1;
        if (z) {
            String caption = mapPlaceAdapter.caption;
            UiHelper.openLink(this.activity.getApplicationContext(), caption, false);
            // The event name is "gads_" followed by the caption.
            UiHelper.logEvent(this.activity.getApplicationContext(), "gads_" + caption);
            return;
        }
        // Position i goes straight to getPlace; the ad row returns before this line.
        SearchActivity.callShowInfo(this.activity, mapPlaceAdapter.getPlace(i));
    }
}
