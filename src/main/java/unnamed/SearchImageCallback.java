/*
 * Picasso Target that shows a downloaded bitmap in the activity's place image. If the image is
 * already showing, it fades out over 300 ms and ImageFadeAnimationListener swaps in the bitmap and
 * fades it back in. Otherwise the bitmap is set at once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ir.syvovel.ren.ui.SearchActivity;

public final class SearchImageCallback implements Target {
    /**
     * Package-visible so ImageFadeAnimationListener can reach the place image.
     */
    final SearchActivity activity;

    public SearchImageCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // A visibility value of 0 takes the crossfade path. Any other value shows the bitmap
        // without animation and makes the image visible.
        if(SearchActivity.getPlaceImage(this.activity).getVisibility() == 0) {
            Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
            fadeOut.setInterpolator(new AccelerateInterpolator());
            fadeOut.setDuration(300L);
            fadeOut.setAnimationListener(new ImageFadeAnimationListener(this, bitmap));
            SearchActivity.getPlaceImage(this.activity).startAnimation(fadeOut);
        } else {
            SearchActivity.getPlaceImage(this.activity).setImageBitmap(bitmap);
            SearchActivity.getPlaceImage(this.activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
