/*
 * Rating dialog. newInstance stores the starting value under "rate", onCreate reads it back before
 * super.onCreate, and onCreateView shows it on the bar. The submit listener reads the bar when it
 * is clicked and passes the value to the public listener field, which the caller must set before
 * the user submits.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public final class RatingDialogFragment extends BaseDialogFragment2 {
    public OnRatingListener listener;
    private float rating;

    public static RatingDialogFragment newInstance(float f) {
        Bundle arguments = new Bundle(1);
        arguments.putFloat("rate", f);
        RatingDialogFragment instance = new RatingDialogFragment();
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.rating = getArguments().getFloat("rate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.rating_dialog_fragment, viewGroup);
        SimpleRatingBar simpleRatingBar = inflate.findViewById(R.id.simple_rating_bar);
        // The value given to newInstance appears first, and the user can change it before
        // submitting.
        simpleRatingBar.setRating(this.rating);
        ((Button) inflate.findViewById(R.id.rating_submit_button)).setOnClickListener(new RatingSubmitListener2(this, simpleRatingBar));
        return inflate;
    }
}
