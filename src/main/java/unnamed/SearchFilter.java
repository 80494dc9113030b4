/*
 * Filters a SearchableListAdapter's cities by name. performFiltering builds the result from
 * adapter.allItems. publishResults then puts that result in adapter.items and redraws, so getCount
 * and getView show only the matches.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class SearchFilter extends Filter {
    private SearchableListAdapter adapter;

    private SearchFilter(SearchableListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    SearchFilter(SearchableListAdapter adapter, byte b) {
        this(adapter);
    }

    @Override
    protected final FilterResults performFiltering(CharSequence charSequence) {
        FilterResults results = new FilterResults();
        // A null or empty query returns the allItems list object itself, not a copy.
        if (charSequence == null || charSequence.length() == 0) {
            results.values = this.adapter.allItems;
            results.count = this.adapter.allItems.size();
        } else {
            List<City> nItems = new ArrayList<>();
            // Searches adapter.allItems, the full list, so each query runs over every city.
            for (City item : this.adapter.allItems) {
                // The match is a case-sensitive substring test: the query "lan" matches "Milan",
                // but "LAN" does not.
                if (item.name.contains(charSequence.toString())) {
                    nItems.add(item);
                }
            }
            results.values = nItems;
            results.count = nItems.size();
        }
        return results;
    }

    @Override
    protected final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // items is replaced by reference, so after an empty query it is again the same object as
        // allItems.
        this.adapter.items = (List) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
