/*
 * Filters the category list as the search text changes; only onTextChanged does anything. It works
 * on the adapter lists that CategoryListFragment.refresh sets.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

final class SearchTextWatcher implements TextWatcher {
    private CategoryListFragment fragment;

    SearchTextWatcher(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text was removed: restore the full lists before filtering again
        if (count < before) {
            ExpandableDownloadAdapter expandableDownloadAdapter = this.fragment.adapter;
            // New copies are taken so the filteredGroups and filteredChildren backups stay
            // separate from the lists that filter works on.
            expandableDownloadAdapter.groups = new ArrayList(expandableDownloadAdapter.filteredGroups);
            expandableDownloadAdapter.children = new HashMap(expandableDownloadAdapter.filteredChildren);
        }
        // Typing more text filters the already narrowed lists. For example, before 0 and count 1
        // skips the restore above.
        this.fragment.adapter.filter(s.toString());
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
