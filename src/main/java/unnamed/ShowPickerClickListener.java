/*
 * Opens CoordinateInputFragment when clicked, with a PickerResultListener attached before show, so
 * a picked point becomes the activity's result.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.SearchActivity;

public final class ShowPickerClickListener implements View.OnClickListener {
    /**
     * Package-visible so PickerResultListener can reach the activity.
     */
    final SearchActivity activity;

    public ShowPickerClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        CoordinateInputFragment newInstance = CoordinateInputFragment.newInstance();
        newInstance.locationListener = new PickerResultListener(this);
        newInstance.show(this.activity.getSupportFragmentManager(), "");
    }
}
