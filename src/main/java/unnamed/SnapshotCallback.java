/*
 * Photo callback for one place. Each delivery of a file name and bitmaps starts a
 * SnapshotUploadTask, which uploads them and then reports to the activity and the picker fragment.
 */
package unnamed;

import android.graphics.Bitmap;

import ir.syvovel.ren.ui.NavigationActivity;

import java.util.List;

public final class SnapshotCallback implements PhotosCallback {
    final NavigationActivity activity;
    final PlaceRecord place;
    final PhotoPickerFragment handler;

    public SnapshotCallback(NavigationActivity activity, PlaceRecord place, PhotoPickerFragment handler) {
        this.activity = activity;
        this.place = place;
        this.handler = handler;
    }

    @Override
    public final void deliver(String fileName, List<Bitmap> bitmaps) {
        // The task does not read the single empty-string parameter.
        new SnapshotUploadTask(this, fileName, bitmaps).execute(new String[]{""});
    }
}
