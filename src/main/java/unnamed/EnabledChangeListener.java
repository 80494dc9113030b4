/*
 * Saves a checkbox toggle to the SharedPoint stored in the button's tag: the checked state becomes
 * the point's pending flag, written through GhararRepository.update.
 */
package unnamed;

import android.widget.CompoundButton;

final class EnabledChangeListener implements CompoundButton.OnCheckedChangeListener {
    private SelectableGhararAdapter adapter;

    EnabledChangeListener(SelectableGhararAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The tag must already hold a SharedPoint, or the cast throws ClassCastException.
        SharedPoint gharar = (SharedPoint) compoundButton.getTag();
        gharar.pending = isChecked;
        GhararRepository.update(adapter.activity, gharar);
    }
}
