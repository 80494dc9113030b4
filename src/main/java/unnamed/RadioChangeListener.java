/*
 * Runs the fragment's applySelection on every check change, ignoring the group and id because
 * applySelection reads the buttons itself.
 */
package unnamed;

import android.widget.RadioGroup;

final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    private MarkerTypeSelectionFragment fragment;

    RadioChangeListener(MarkerTypeSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        this.fragment.applySelection();

    }
}
