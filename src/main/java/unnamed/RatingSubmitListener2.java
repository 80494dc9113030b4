package unnamed;

import android.view.View;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Submit handler. Reads the rating when clicked, not when built, and needs fragment.listener to be
 * non-null.
 */
final class RatingSubmitListener2 implements View.OnClickListener {
    private RatingDialogFragment fragment;
    private SimpleRatingBar rev;

    RatingSubmitListener2(RatingDialogFragment ratingDialogFragment, SimpleRatingBar simpleRatingBar) {
        this.fragment = ratingDialogFragment;
        this.rev = simpleRatingBar;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.listener.onRated(this.rev.getRating());
    }
}
