/*
 * Starts in-app navigation to the selected point's address when clicked, logging the tap first.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class DirectionClickListener implements View.OnClickListener {
    private SearchActivity activity;

    public DirectionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UiHelper.logEvent(this.activity.getApplicationContext(), "direction_FromPointInfo");
        // "pointInfo" is passed as the place the navigation was started from.
        this.activity.startNavigation(SearchActivity.getSelectedPoint(this.activity).address.toLatLng(), "pointInfo");
        // The promoted-point event is sent only when the activity was launched with a
        // "promoted_point" extra. It is keyed by the point's titleText.
        if(this.activity.getIntent().hasExtra("promoted_point")) {
            UiHelper.trackEvent(this.activity.getApplicationContext(), SearchActivity.getSelectedPoint(this.activity).titleText, "promoted_point", "navigate");
        }

    }
}
