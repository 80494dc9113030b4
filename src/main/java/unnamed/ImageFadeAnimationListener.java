/*
 * Finishes the place-image crossfade that SearchImageCallback starts. It listens to the fade-out
 * and, once that ends, puts the new bitmap in place and fades it back in over 300 ms. It reaches
 * the image through the owner's activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import ir.syvovel.ren.ui.SearchActivity;

final class ImageFadeAnimationListener implements Animation.AnimationListener {
    private SearchImageCallback owner;
    private Bitmap bitmap;

    ImageFadeAnimationListener(SearchImageCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Keeps the image visible while the fade-out runs.
        SearchActivity.getPlaceImage(this.owner.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The bitmap is swapped only after the old image has fully faded, so the change happens at
        // alpha 0.
        SearchActivity.getPlaceImage(this.owner.activity).setImageBitmap(this.bitmap);
        Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(300L);
        SearchActivity.getPlaceImage(this.owner.activity).startAnimation(fadeIn);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
