/*
 * Uploads a place's photos as a comment in the background. onPreExecute shows an upload-started
 * toast, and doInBackground posts the place title, current location, file name and bitmaps. On
 * success, onPostExecute clears the picker's photos and reopens the place detail. On failure, it
 * shows a network-failure toast and restores the submit button.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.os.AsyncTask;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.NavigationActivity;

import java.util.List;

final class SnapshotUploadTask extends AsyncTask {
    private SnapshotCallback owner;
    private String fileName;
    private List bitmaps;

    SnapshotUploadTask(SnapshotCallback owner, String fileName, List bitmaps) {
        this.owner = owner;
        this.fileName = fileName;
        this.bitmaps = bitmaps;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // The result must be a non-null Boolean, or unboxing throws.
        if (((Boolean) obj).booleanValue()) {
            MapHelper.makeToast(this.owner.activity, R.string.upload_finished, false).show();
            this.owner.handler.clearPhotos();
            NavigationActivity.callShowPointDetail(this.owner.activity, this.owner.place);
            return;
        }
        MapHelper.makeToast(this.owner.activity, R.string.network_failure, false).show();
        // Showing the submit button again lets the user retry the upload.
        this.owner.handler.showSubmitButton();
    }

    @Override
    protected final void onPreExecute() {
        MapHelper.makeToast(this.owner.activity, R.string.upload_started, false).show();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return WebServiceHandler.postComment2(this.owner.activity.getApplicationContext(), this.owner.place.titleText, this.owner.activity.getCurrentLocation(), this.fileName, this.bitmaps);
    }
}
