/*
 * PlaceDetailsTask hooks that apply a selected point's fetched details to the search activity. An
 * empty answer only stops the spinners. A failed request swaps the key and starts the load again.
 * Ready details may fill the route button, and the current search is then saved.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class PointInfoLoader extends PlaceDetailsTask {
    private SearchActivity activity;
    private PlaceRecord point;

    public PointInfoLoader(SearchActivity searchActivity, PlaceRecord placeRecord) {
        this.activity = searchActivity;
        this.point = placeRecord;
    }

    @Override
    protected final void onNoResults() {
        // All three progress views are hidden, so no spinner is left after an empty answer.
        SearchActivity.callInitResultList(this.activity);
        SearchActivity.getDetailProgress(this.activity).setVisibility(View.GONE);
        SearchActivity.getMapProgress(this.activity).setVisibility(View.GONE);
        SearchActivity.getListProgress(this.activity).setVisibility(View.GONE);
    }

    @Override
    protected final void onRequestFailed() {
        // On failure another Google key is taken, and the point details load again through
        // callLoadPointDetails.
        SearchActivity.setPrimaryKey(this.activity, DirectionsHelper.getRandomTip(this.activity.getApplicationContext()));
        // Each failure starts another load, so repeated failures keep retrying with newly chosen
        // keys.
        SearchActivity.callLoadPointDetails(this.activity, this.point);
    }

    @Override
    protected final void onDetailsReady(PlaceRecord placeRecord) {
        SearchActivity.callInitResultList(this.activity);
        // Applies the details only when their titleText matches the still-selected point, so an
        // answer for an earlier point does not relabel the current one. A null or blank name
        // leaves the button as it was. getSelectedPoint must not be null.
        if (SearchActivity.getSelectedPoint(this.activity).titleText.equals(placeRecord.titleText) && placeRecord.name != null && placeRecord.name.trim().length() > 0) {
            ((View) SearchActivity.getRouteButton(this.activity).getParent()).setVisibility(View.VISIBLE);
            SearchActivity.getSelectedPoint(this.activity).name = placeRecord.name;
            SearchActivity.getRouteButton(this.activity).setText(SearchActivity.getSelectedPoint(this.activity).name);
        }
        SearchActivity.getDetailProgress(this.activity).setVisibility(View.GONE);
        SearchActivity.getMapProgress(this.activity).setVisibility(View.GONE);
        SearchActivity.getListProgress(this.activity).setVisibility(View.GONE);
        // Saved under the last query with the activity's current result list, after the spinners
        // are hidden.
        this.activity.saveSearch(SearchActivity.getLastQuery(this.activity), SearchActivity.getSearchResults(this.activity));
    }
}
