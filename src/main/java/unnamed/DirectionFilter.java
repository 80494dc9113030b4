/*
 * Filters the route list by a search text: performFiltering builds the list of matches off the UI
 * thread, and publishResults swaps it into the adapter's filteredDirections and refreshes the
 * list.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class DirectionFilter extends Filter {
    private DirectionListAdapter adapter;

    private DirectionFilter(DirectionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    DirectionFilter(DirectionListAdapter adapter, byte b) {
        this(adapter);
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // Matching is a case-sensitive substring search on the summary, origin and destination
        // text, so "Ave" finds "Main Ave" but not "main ave".
        if (constraint != null && constraint.length() != 0) {
            List<Route> fd = new ArrayList<>();
            for (Route d : adapter.allDirections) {
                if (d.summary.contains(constraint.toString()) ||
                        d.origin.toString().contains(constraint.toString()) ||
                        d.destination.toString().contains(constraint.toString())) {
                    fd.add(d);
                }
            }
            results.values = fd;
            results.count = fd.size();
        } else {
            // An empty or null query hands back allDirections itself, not a copy.
            results.values = adapter.allDirections;
            results.count = adapter.allDirections.size();
        }
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredDirections = (List<Route>) results.values;
        adapter.notifyDataSetChanged();
    }
}
