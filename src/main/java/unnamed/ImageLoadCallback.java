/*
 * Picasso target that hands a downloaded bitmap to the fragment's SubsamplingScaleImageView and
 * hides the spinner. The failure and placeholder callbacks leave the views untouched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

final class ImageLoadCallback implements Target {

    private ImageFragment fragment;

    ImageLoadCallback(ImageFragment imageFragment) {
        this.fragment = imageFragment;
    }

    @Override
    public final void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom from) {
        // The spinner is hidden before the null check, so even a null bitmap clears it before the
        // exception is thrown.
        fragment.progressBar.setVisibility(View.GONE);
        SubsamplingScaleImageView imageView = fragment.imageView;
        if (b == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        imageView.setImage(ImageSource.bitmap(b));
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }

}
