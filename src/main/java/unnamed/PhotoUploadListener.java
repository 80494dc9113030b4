/*
 * Receives the comment text and photos for a place and starts a PhotoUploadTask for them. The task
 * reads activity, item and callback through the package-visible fields.
 */
package unnamed;

import android.graphics.Bitmap;

import ir.syvovel.ren.ui.SearchActivity;

import java.util.List;

public final class PhotoUploadListener implements PhotosCallback {
    public PhotoUploadListener(SearchActivity activity, PlaceRecord item, PhotoPickerFragment callback) {
        this.activity = activity;
        this.item = item;
        this.callback = callback;
    }

    public final void deliver(String text, List<Bitmap> bitmaps) {
        (new PhotoUploadTask(this, text, bitmaps)).execute(new String[]{""});
    }

    final SearchActivity activity;
    final PlaceRecord item;
    final PhotoPickerFragment callback;
}
