/*
 * Fragment showing one zoomable image downloaded from imageUrl. Creating its view inflates the
 * layout and caps both zoom and double-tap zoom at 10x. With a non-empty URL it shows the spinner,
 * and Picasso delivers the bitmap to an ImageLoadCallback that fills the image view; with no URL,
 * the image view is hidden instead. Taps reach clickListener through ClickDelegate.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import ir.syvovel.ren.R;

public final class ImageFragment extends Fragment {

    ProgressBar progressBar;
    // Picasso holds targets weakly, so the fragment keeps its own.
    private ImageLoadCallback imageTarget;
    SubsamplingScaleImageView imageView;
    /**
     * onCreateView reads this, so set it before the view is created.
     */
    public String imageUrl;
    public View.OnClickListener clickListener;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.fragment_image, viewGroup, false);
        imageView = (SubsamplingScaleImageView) v.findViewById(R.id.imageView);
        imageView.setMaxScale(10f);
        imageView.setDoubleTapZoomScale(10f);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        if (imageUrl != null && imageUrl.length() > 0) {
            progressBar.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(imageUrl).into(imageTarget = new ImageLoadCallback(ImageFragment.this));
        } else {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new ClickDelegate(ImageFragment.this));
        return v;
    }
}
