/*
 * Acts on a click according to the current view mode. MAP_INFO and MAP_LIST expand to their
 * half-sheet modes, and the two map-select modes return the camera's centre as the result.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class ModeClickListener implements View.OnClickListener {
    private SearchActivity activity;

    public ModeClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (SearchActivity.getViewState(this.activity)) {
            case MAP_INFO:
                SearchActivity.callSetViewState(this.activity, SearchMode.HALF_INFO);
                return;
            case MAP_LIST:
                SearchActivity.callSetViewState(this.activity, SearchMode.HALF_LIST);
                return;
            case MAP_SELECT_1:
            case MAP_SELECT_2:
                // Returns the map camera's current target with zoom 15 and finishes; mapHandle
                // must be set in these modes.
                this.activity.setResult(Activity.RESULT_OK, SearchActivity.buildResultIntent(this.activity.mapHandle.getCameraPosition().target, 15.0f));
                this.activity.finish();
                return;
            // Any other mode ignores the click.
            default:
                return;
        }
    }
}
