package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import ir.syvovel.ren.ui.list.DirectionListActivity;

/** Filters the saved-route list by the typed text (title, origin or destination). */
public final class DirectionSearchWatcher implements TextWatcher {
    private DirectionListActivity activity;

    public DirectionSearchWatcher(DirectionListActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        DirectionListActivity.getDirectionAdapter(this.activity).getFilter().filter(text.toString());
    }
}
