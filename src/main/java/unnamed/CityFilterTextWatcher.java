/*
 * Watches the city search box and filters the SearchCitiesActivity adapter again on every text
 * change, using the whole current text as the filter query.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import ir.syvovel.ren.ui.SearchCitiesActivity;

public final class CityFilterTextWatcher implements TextWatcher {
    public CityFilterTextWatcher(SearchCitiesActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * count < before when more characters were removed than inserted. One backspace gives before =
     * 1 and count = 0, so the list is restored. Typing gives before = 0 and count = 1, which skips
     * the restore.
     */
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Text got shorter: restore the full list before filtering again
        if (count < before) {
            SearchCitiesActivity.getCityAdapter(this.activity).restoreItems();
        }

        SearchCitiesActivity.getCityAdapter(this.activity).getFilter().filter(text.toString());
    }

    private SearchCitiesActivity activity;
}
