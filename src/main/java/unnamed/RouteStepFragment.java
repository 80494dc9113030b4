/*
 * Shows one route step as a page. The step travels through the fragment arguments, and
 * onCreateView fills in the instruction text, maneuver icon and click listener. The distance stays
 * hidden until showDistance is called with a distance in metres. Each onStart schedules
 * ScrollDownTask, which scrolls the text down and then uses ScrollToTopTask to scroll back up.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import ir.syvovel.ren.infra.FontFitTextView;
import ir.syvovel.ren.R;

public final class RouteStepFragment extends Fragment {

    public Step step;
    ScrollView scrollView;
    private ImageView icon;
    private View rootView;
    private FontFitTextView descriptionView;
    public TextView distanceView;
    public TextView unitView;

    public static RouteStepFragment newInstance(Step step) {
        RouteStepFragment fragment = new RouteStepFragment();
        // "step" is the key that onCreate reads back, and putSerializable requires the Step to be
        // Serializable.
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("step", step);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The step is restored here so that onCreateView can read it.
        step = (Step) getArguments().getSerializable("step");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.route_step_fragment, null);
        descriptionView = (FontFitTextView) rootView.findViewById(R.id.rawInstructions);
        descriptionView.setLineSpacing(0.0F, 0.85F);
        descriptionView.setFontSizeMultiply(1.3F);
        distanceView = (TextView) rootView.findViewById(R.id.distance);
        unitView = (TextView) rootView.findViewById(R.id.distanceUnit);
        icon = (ImageView) rootView.findViewById(R.id.icon);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        String result = step.rawText;
        // A null or blank rawText falls back to instruction. Text without a bold tag is wrapped in
        // one, so "Turn left" becomes "<b>Turn left</b>", while text that already contains "<b>"
        // is shown as is.
        if (result != null && result.trim().length() > 0) {
            String bolded = result.contains("<b>") ? result : "<b>" + result + "</b>";
            descriptionView.setText(Html.fromHtml(bolded));
        } else {
            String rawInstruction = step.instruction;
            if (rawInstruction.contains("<b>")) {
                descriptionView.setText(Html.fromHtml(rawInstruction));
            } else {
                descriptionView.setText(Html.fromHtml("<b>" + rawInstruction + "</b>"));
            }
        }
        // The distance view is hidden but still laid out until showDistance makes it visible.
        distanceView.setVisibility(View.INVISIBLE);
        icon.setImageBitmap(DirectionsHelper.getManeuverIcon(this.getActivity(), step.maneuver));
        rootView.setOnClickListener(new StepClickListener2(this));
        return rootView;
    }

	@Override
	public final void onStart() {
		scheduleAutoScroll();
		super.onStart();
	}

	// Scrolls the instruction text down and then back to the top shortly afterwards.
	public final void scheduleAutoScroll() {
		final Handler handler = new Handler();
		handler.postDelayed(new ScrollDownTask(this, handler), 500L);
	}

    public final void showDistance(float movingDistance) {
        try {
            String str;
            // For example, 1500 m becomes 1500/1000 = 1.5 before rounding through
            // MapHelper.roundDouble and is shown with "km". 999.7 m is truncated by the int cast
            // and shown as "999" with "m".
            if (movingDistance >= 1000F) {
                movingDistance = (float) MapHelper.roundDouble((movingDistance / 1000F), 1, 4);
                str = movingDistance + "";
                unitView.setText("km");
            } else {
                str = (int) movingDistance + "";
                unitView.setText("m");
            }
            distanceView.setText(Html.fromHtml("<b>" + str + "</b>"));
            distanceView.setVisibility(View.VISIBLE);
            unitView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {}
    }
}
