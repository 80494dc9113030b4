package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import ir.syvovel.ren.ui.list.MarkerListActivity;

/**
 * Search box of the marker list: filters the rows by title or description as the text changes.
 */
public final class MarkerSearchWatcher implements TextWatcher {
    private MarkerListActivity activity;

    public MarkerSearchWatcher(MarkerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        MarkerListActivity.getAdapter(this.activity).getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
