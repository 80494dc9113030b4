/*
 * Sends a rating for a place through WebServiceHandler.ratePoint in the background. On success it
 * closes the dialog, folds the rating into the place's stored average, saves the record, refreshes
 * the rating display and colour, and clears the RetrofitProvider cache. The zoom field holds the
 * rating passed from onRated.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.os.AsyncTask;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.SearchActivity;

final class RatingSubmitTask extends AsyncTask {
    RatingSubmitTask(RatingSubmitListener owner, float zoom) {
        this.owner = owner;
        this.zoom = zoom;
    }

    protected final void onPostExecute(Object result) {
        ServerResponse response = (ServerResponse)result;
        if (response.success) {
            MapHelper.makeToast(this.owner.activity, R.string.rating_sent, false).show();
            this.owner.callback.dismiss();
            // Here longitudeOffset holds the user's own previous rating, with a negative value
            // meaning none. latitudeOffset holds the average and zoomLevel the count. Example:
            // average 4.0 over 3 with no own rating and a new 5 gives total 12 + 5 = 17, count 4,
            // average 4.25. With an own rating of 3 it gives total 12 - 3 + 5 = 14, count 3,
            // average about 4.67.
            float previous = this.owner.item.longitudeOffset;
            // Take the previous own value out of the average, add the new one; a first value also raises the count
            float previousPart = previous > 0.0F ? previous : 0.0F;
            float total = this.owner.item.latitudeOffset * (float)this.owner.item.zoomLevel - previousPart + this.zoom;
            this.owner.item.zoomLevel = this.owner.item.zoomLevel + (previous >= 0.0F ? 0 : 1);
            this.owner.item.longitudeOffset = this.zoom;
            this.owner.item.latitudeOffset = total / (float)this.owner.item.zoomLevel;
            PointDao.update3(this.owner.activity.getApplicationContext(), this.owner.item.titleText, this.owner.item);
            SearchActivity.showRating(this.owner.activity, this.owner.item);
            SearchActivity.callHideRecentsStatus(this.owner.activity, SearchActivity.getRatingColor(this.owner.activity, this.owner.item.latitudeOffset));
            // The selected point's own rating is updated too, so it agrees with the saved record.
            SearchActivity.getSelectedPoint(this.owner.activity).longitudeOffset = this.owner.item.longitudeOffset;
            RetrofitProvider.clearCache();
        } else {
            MapHelper.makeToast(this.owner.activity, R.string.network_failure, false).show();
        }

    }

    protected final void onPreExecute() {
        MapHelper.makeToast(this.owner.activity, R.string.rating_submitting, false).show();
    }

    protected final Object doInBackground(Object[] params) {
        return WebServiceHandler.ratePoint(this.owner.activity.getApplicationContext(), this.owner.item.titleText, this.owner.activity.getCurrentLatLng(), this.zoom);
    }

    private RatingSubmitListener owner;
    private float zoom;
}
