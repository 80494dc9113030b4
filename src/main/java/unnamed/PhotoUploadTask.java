/*
 * Uploads a comment and photos for a place off the main thread. A toast is shown first, and
 * postComment2 then sends the title, current location, text and bitmaps. The result decides what
 * the photo picker does next.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.os.AsyncTask;

import ir.syvovel.ren.helper.WebServiceHandler;

import java.util.List;

final class PhotoUploadTask extends AsyncTask {
    PhotoUploadTask(PhotoUploadListener owner, String query, List bitmaps) {
        this.owner = owner;
        this.query = query;
        this.bitmaps = bitmaps;
    }

    protected final void onPostExecute(Object result) {
        // The background result must be a non-null Boolean. true clears the picked photos. false
        // shows a network-failure toast and the submit button again.
        if ((Boolean)result) {
            MapHelper.makeToast(this.owner.activity, R.string.upload_finished, false).show();
            this.owner.callback.clearPhotos();
        } else {
            MapHelper.makeToast(this.owner.activity, R.string.network_failure, false).show();
            this.owner.callback.showSubmitButton();
        }

    }

    protected final void onPreExecute() {
        MapHelper.makeToast(this.owner.activity, R.string.upload_started, false).show();
    }

    protected final Object doInBackground(Object[] params) {
        return WebServiceHandler.postComment2(this.owner.activity.getApplicationContext(), this.owner.item.titleText, this.owner.activity.getCurrentLocation(), this.query, this.bitmaps);
    }

    private PhotoUploadListener owner;
    private String query;
    private List bitmaps;
}
