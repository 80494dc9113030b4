/*
 * Shows one route as a page: newInstance packs the route and its index into the arguments,
 * onCreateView fills the header and a step list from them, and getDirection reads the route back
 * lazily.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvovel.ren.ui.BaseMapActivity;

public final class DirectionFragment extends Fragment {
    private TextView routeNumberView;
    private EditText originView;
    private TextView destinationView;
    private ListView stepsList;
    private StepAdapter stepsAdapter;
    private Route direction;
    private View rootView;


    public static DirectionFragment newInstance(int position, Route direction) {
        DirectionFragment fragment = new DirectionFragment();
        Bundle bundle = new Bundle(2);

        bundle.putInt("route_num", position);
        bundle.putSerializable("direction", direction);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView =inflater.inflate(R.layout.direction_fragment, container, false);
        this.routeNumberView = this.rootView.findViewById(R.id.route_number_view);
        this.originView = this.rootView.findViewById(R.id.origin_view);
        this.destinationView = this.rootView.findViewById(R.id.destination_view);
        this.stepsList = this.rootView.findViewById(R.id.steps_list);

        // The font is loaded from assets every time the view is created.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + "BTitrBd.ttf");
        this.routeNumberView.setTypeface(font);
        // Addition happens before string concatenation, so index 0 shows as "1".
        this.routeNumberView.setText(1 + getArguments().getInt("route_num") + "");
        // originView shows the route's duration text and destinationView its distance text, each
        // with a trailing space.
        this.originView.setText(getDirection().duration.text + " ");
        this.destinationView.setText(getDirection().distance.text + " ");

        // The host activity must be a BaseMapActivity, or this cast throws ClassCastException.
        this.stepsAdapter = new StepAdapter((BaseMapActivity) getActivity(), getDirection(), getDirection().steps);
        this.stepsList.setAdapter(this.stepsAdapter);
        return this.rootView;
    }

    /**
     * Deserializes the route from the arguments on the first call and caches it, so later calls
     * skip the Bundle lookup.
     */
    public final Route getDirection() {
        if (this.direction == null) {
            this.direction = (Route) getArguments().getSerializable("direction");
        }

        return this.direction;
    }
}
