package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import ir.syvovel.ren.ui.list.SearchHistoryListActivity;

/** Narrows the search history to the rows whose title holds the typed text. */
public final class SearchHistorySearchWatcher implements TextWatcher {
    private SearchHistoryListActivity activity;

    public SearchHistorySearchWatcher(SearchHistoryListActivity searchHistoryListActivity) {
        activity = searchHistoryListActivity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        SearchHistoryListActivity.getAdapter(activity).getFilter().filter(s.toString());
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
