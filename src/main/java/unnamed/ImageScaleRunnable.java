/*
 * When run, switches the activity's thumbnail view to FIT_CENTER scaling and has it laid out
 * again.
 */
package unnamed;

import android.widget.ImageView;

import ir.syvovel.ren.ui.SearchActivity;

public final class ImageScaleRunnable implements Runnable {
    private SearchActivity activity;

    public ImageScaleRunnable(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        SearchActivity.getThumbnailView(this.activity).setScaleType(ImageView.ScaleType.FIT_CENTER);
        // requestLayout makes the view measure and draw again with the new scale type.
        SearchActivity.getThumbnailView(this.activity).requestLayout();
    }
}
