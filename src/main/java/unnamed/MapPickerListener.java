/*
 * Handles recents-panel events while the search activity is used to pick a location. Choosing a
 * location returns it as the activity's result and closes the activity; the other events switch
 * mode, open a list or show a toast.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.ui.SearchActivity;
import ir.syvovel.ren.ui.list.MarkerListActivity;

public final class MapPickerListener implements RecentsPanelListener {
    private SearchActivity activity;

    public MapPickerListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onRecentSelected() {
        // A recent selection switches to MAP_SELECT_1 mode instead of returning a result.
        SearchActivity.callSetViewState(this.activity, SearchMode.MAP_SELECT_1);
    }

    @Override
    public final void onLocationSelected(LatLng latLng) {
        // The result carries the location with zoom 15, and the activity then closes.
        this.activity.setResult(Activity.RESULT_OK, SearchActivity.buildResultIntent(latLng, 15.0f));
        this.activity.finish();
    }

    @Override
    public final void onMoreClicked() {
        Intent intent = new Intent(this.activity, MarkerListActivity.class);
        intent.putExtra("select_mode", true);
        // MarkerListActivity opens with select_mode set; its answer comes back under request code
        // 2408.
        this.activity.startActivityForResult(intent, 2408);
    }

    @Override
    public final void onSpecialSelected(IconType specialPointSearchTask) {
        // Special entries are not accepted as picks here; only a toast is shown.
        MapHelper.makeToast(this.activity, R.string.pick_point_toast, false).show();
    }

    @Override
    public final void onSpecialLongPressed(IconType specialPointSearchTask) {
    }
}
