package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

final class ImageLoadCallback implements BitmapCallback {

    private ImageFragment fragment;

    ImageLoadCallback(ImageFragment imageFragment) {
        this.fragment = imageFragment;
    }

    @Override
    public final void onBitmapLoaded(Bitmap b) {
        // The spinner is hidden before the null check, so it disappears even when a null bitmap
        // throws.
        fragment.progressBar.setVisibility(View.GONE);
        SubsamplingScaleImageView imageView = fragment.imageView;
        if (b == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        imageView.setImage(new amq(b, false));
    }

}
