/*
 * Filters SelectableAddressAdapter rows by a case-sensitive substring match on each PointGroup's
 * name. It scans the full allItems list rather than the rows currently shown. performFiltering
 * builds the matching list and publishResults puts it into shownItems, which the adapter's
 * getCount and getItemAt read. A null or empty constraint restores the full list.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class AddressFilter extends Filter {
    private SelectableAddressAdapter adapter;

    private AddressFilter(SelectableAddressAdapter selectableAddressAdapter) {
        this.adapter = selectableAddressAdapter;
    }

    /**
     * The byte argument is ignored and only selects this package-visible constructor.
     */
    AddressFilter(SelectableAddressAdapter selectableAddressAdapter, byte b) {
        this(selectableAddressAdapter);
    }

    @Override
    protected final FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        if (charSequence != null) {
            // Example: the constraint "ab" keeps the name "cab" and drops "AB".
            if (charSequence.length() != 0) {
                List arrayList = new ArrayList();
                for (PointGroup pointGroup : adapter.allItems) {
                    // Items with a null name never match a non-empty constraint.
                    if (pointGroup.name != null) {
                        if (pointGroup.name.contains(charSequence.toString())) {
                            arrayList.add(pointGroup);
                        }
                    }
                }
                filterResults.values = arrayList;
                filterResults.count = arrayList.size();
                return filterResults;
            }
        }
        // allItems itself is returned, not a copy, so after this shownItems and allItems are the
        // same list.
        filterResults.values = adapter.allItems;
        filterResults.count = adapter.allItems.size();
        return filterResults;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.shownItems = (List) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
