/*
 * Filters DownloadListAdapter's items by a search string, matching case-sensitively against each
 * item's name or imageUrl.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class DownloadFilter extends Filter {

    private DownloadListAdapter adapter;

    DownloadFilter(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {

        FilterResults filterResults = new FilterResults();

        // A null or empty constraint returns the allItems list itself, restoring the unfiltered
        // view.
        if (constraint == null || constraint.length() == 0) {

            filterResults.values = adapter.allItems;
            filterResults.count = adapter.allItems.size();
        }
        else {
            List<AdInfo> filterList = new ArrayList<>();
            for (AdInfo p : adapter.allItems) {
                // Example: constraint "ab" keeps a name "tab" but not "TAB", since contains is
                // case-sensitive.
                if (p.name.contains(constraint.toString())
                        || p.imageUrl.contains(constraint.toString()))
                    filterList.add(p);
            }
            filterResults.values = filterList;
            filterResults.count = filterList.size();
        }
        return filterResults;
    }

    @Override
    protected final void publishResults(CharSequence contraint, FilterResults results) {
        // Swapping filteredItems is what changes the list, because getCount and getView read only
        // that field.
        adapter.filteredItems = (List) results.values;
        adapter.notifyDataSetChanged();
    }

}
