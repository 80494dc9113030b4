/*
 * Opens GalleryActivity for the selected point. It passes the point's comment photos, its
 * description as the title, and the user's current position and accuracy.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.GalleryActivity;
import ir.syvovel.ren.ui.SearchActivity;

public final class GalleryClickListener implements View.OnClickListener {
    private SearchActivity activity;

    public GalleryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, GalleryActivity.class);
        intent.putExtra("gallery", SearchActivity.getCommentPhotos(this.activity));
        intent.putExtra("title", SearchActivity.getSelectedPoint(this.activity).description);
        intent.putExtra("loc", this.activity.getCurrentLatLng());
        // Accuracy is read straight from getCurrentLocation(), so a current location must exist
        // when the click happens.
        intent.putExtra("user_loc_acc", this.activity.getCurrentLocation().getAccuracy());
        // The result comes back to the activity under request code 33445.
        this.activity.startActivityForResult(intent, 33445);
    }
}
