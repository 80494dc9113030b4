/*
 * Loads one point by the first String passed to execute and fills the activity's info panel with
 * it. onPreExecute hides the panel's views and shows the detail spinner, and doInBackground
 * fetches the point through WebServiceHandler.fetchPoint. onPostExecute fills and reveals those
 * views from the returned PlaceRecord, or, when it is null, shows only the subtitle and an empty
 * gallery. A found point also becomes the selected point, may become the only marker, and is
 * logged as a recent location.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.squareup.picasso.Picasso;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.SearchActivity;

import java.util.ArrayList;

public final class PointInfoTask extends AsyncTask {
    private SearchActivity activity;

    public PointInfoTask(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        return WebServiceHandler.fetchPoint(this.activity.getApplicationContext(), strArr[0]);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        PlaceRecord placeRecord = (PlaceRecord) obj;
        // Runs for both outcomes, so the info page never stays scrolled from an earlier point.
        SearchActivity.getInfoWebView(this.activity).scrollTo(0, 0);
        SearchActivity.getDetailProgress(this.activity).setVisibility(View.GONE);
        if (placeRecord != null) {
            UiHelper.trackScreen(this.activity, "PointInfoActivity");
            if (placeRecord.address != null) {
                // Zoom 17.9 is used for the single point; without an address the camera stays
                // where it is.
                this.activity.moveCameraTo(placeRecord.address.toLatLng(), true, 17.9f);
            }
            // Show the point as the only marker when there are no search results
            if (SearchActivity.getSearchResults(this.activity) == null || SearchActivity.getSearchResults(this.activity).size() == 0) {
                SearchActivity.setSearchResults(this.activity, new ArrayList());
                SearchActivity.getSearchResults(this.activity).add(placeRecord);
                SearchActivity.callRenderMarkers(this.activity, SearchActivity.getSearchResults(this.activity));
            }
            // Stored as the selected point, which SaveClickListener and PointInfoLoader read
            // later.
            SearchActivity.setSelectedPoint(this.activity, placeRecord);
            SearchActivity.callShowPoint(this.activity, placeRecord);
            // sourceKey supplies the HTML loaded into the info WebView.
            SearchActivity.getInfoWebView(this.activity).loadDataWithBaseURL("", placeRecord.sourceKey, "text/html", "UTF-8", "");
            SearchActivity.showGallery(this.activity, placeRecord.savedRoutes);
            SearchActivity.getInfoWebView(this.activity).setVisibility(View.VISIBLE);
            // sourceName must not be null; when it is empty, no thumbnail is loaded.
            if (placeRecord.sourceName.length() > 0) {
                // Picasso loads the image from sourceName into the thumbnail asynchronously, with
                // no callback.
                Picasso.with(this.activity.getApplicationContext()).load(placeRecord.sourceName).into(SearchActivity.getThumbnailView(this.activity), null);
                SearchActivity.getThumbnailView(this.activity).setVisibility(View.VISIBLE);
            }
            SearchActivity.getSubtitleText(this.activity).setVisibility(View.GONE);
            SearchActivity.getRatingContainer(this.activity).setVisibility(View.VISIBLE);
            SearchActivity.showRating(this.activity, placeRecord);
            // A zoomLevel of 0 or below skips the tint.
            if (placeRecord.zoomLevel > 0) {
                // Rated points tint the info icons in the colour of their average rating.
                SearchActivity.callHideRecentsStatus(this.activity, SearchActivity.getRatingColor(this.activity, placeRecord.latitudeOffset));
            }
            if (placeRecord.address != null) {
                SearchActivity.getDescriptionText(this.activity).setText(placeRecord.address.note);
            }
            // The route button's parent is shown only for a non-blank name, which undoes the hide
            // in onPreExecute.
            if (placeRecord.name != null && placeRecord.name.trim().length() > 0) {
                SearchActivity.getRouteButton(this.activity).setText(placeRecord.name);
                ((View) SearchActivity.getRouteButton(this.activity).getParent()).setVisibility(View.VISIBLE);
            }
            // A "comment" extra takes precedence over "rate"; with neither extra, nothing further
            // happens here.
            if (this.activity.getIntent().hasExtra("comment")) {
                SearchActivity.commentPoint(this.activity, placeRecord);
            } else if (this.activity.getIntent().hasExtra("rate")) {
                SearchActivity.ratePoint(this.activity, placeRecord);
            }
            // fromRawPoint may return null, and then nothing is written to the recent log.
            MapPoint2 fromRawPoint = MapPoint2.fromRawPoint(placeRecord);
            if (fromRawPoint != null) {
                RecentLocationLogDao.insert(this.activity.getApplicationContext(), fromRawPoint);
            }
            return;
        }
        // Reached when fetchPoint returned null; the description stays empty from onPreExecute.
        SearchActivity.getSubtitleText(this.activity).setVisibility(View.VISIBLE);
        SearchActivity.showGallery(this.activity, (ArrayList) null);
    }

    @Override
    protected final void onPreExecute() {
        // Each view hidden here comes back in onPostExecute only when the fetched record supplies
        // it.
        SearchActivity.getPlaceImage(this.activity).setVisibility(View.INVISIBLE);
        SearchActivity.getInfoWebView(this.activity).setVisibility(View.INVISIBLE);
        SearchActivity.getDetailProgress(this.activity).setVisibility(View.VISIBLE);
        SearchActivity.getSubtitleText(this.activity).setVisibility(View.INVISIBLE);
        SearchActivity.getRatingContainer(this.activity).setVisibility(View.INVISIBLE);
        ((View) SearchActivity.getRouteButton(this.activity).getParent()).setVisibility(View.INVISIBLE);
        SearchActivity.getDescriptionText(this.activity).setText("");
    }
}
