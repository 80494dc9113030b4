/*
 * On a click, stores the fragment's step as the host activity's selectedStep. The host activity
 * must be a NavigationActivity, or the cast fails.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

final class StepClickListener2 implements View.OnClickListener {

    private RouteStepFragment fragment;

    StepClickListener2(RouteStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavigationActivity navActivity = (NavigationActivity) fragment.getActivity();
        navActivity.selectedStep = fragment.step;
    }

}
