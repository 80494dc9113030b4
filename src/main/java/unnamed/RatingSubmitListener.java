/*
 * Receives a rating from the rating dialog and starts a RatingSubmitTask with it. The task reads
 * activity, item and callback through the package-visible fields.
 */
package unnamed;

import ir.syvovel.ren.ui.SearchActivity;

public final class RatingSubmitListener implements OnRatingListener {
    public RatingSubmitListener(SearchActivity activity, PlaceRecord item, RatingDialogFragment callback) {
        this.activity = activity;
        this.item = item;
        this.callback = callback;
    }

    public final void onRated(float rating) {
        (new RatingSubmitTask(this, rating)).execute(new String[]{""});
    }

    final SearchActivity activity;
    final PlaceRecord item;
    final RatingDialogFragment callback;
}
