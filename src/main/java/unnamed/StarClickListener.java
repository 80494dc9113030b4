/*
 * On click, toggles the marker state of the selected point through
 * SearchActivity.togglePointMarker.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class StarClickListener implements View.OnClickListener {
    private SearchActivity activity;

    public StarClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity.togglePointMarker(this.activity, SearchActivity.getSelectedPoint(this.activity));
        // When the activity was launched with a "promoted_point" extra, it also records a "star"
        // event keyed by the point's titleText.
        if(this.activity.getIntent().hasExtra("promoted_point")) {
            UiHelper.trackEvent(this.activity.getApplicationContext(), SearchActivity.getSelectedPoint(this.activity).titleText, "promoted_point", "star");
        }

    }
}
