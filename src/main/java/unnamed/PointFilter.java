/*
 * Text filter for PointListAdapter. performFiltering picks from allPoints the points whose snippet
 * or title contains the constraint, and publishResults makes that list the adapter's visiblePoints
 * and refreshes the view.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class PointFilter extends Filter {
    private PointListAdapter adapter;

    private PointFilter(PointListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    PointFilter(PointListAdapter adapter, byte unused) {
        this(adapter);
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty constraint returns allPoints itself rather than a copy, so after
        // publishing, visiblePoints and allPoints are the same list object.
        if(constraint == null || constraint.length() == 0) {
            results.values = this.adapter.allPoints;
            results.count = this.adapter.allPoints.size();
        }
        else {
            List<SharedPoint> matches = new ArrayList<>();
            // A non-empty constraint scans allPoints, so results do not depend on the current
            // visible set.
            for(SharedPoint point : this.adapter.allPoints) {
                // Matching is a case-sensitive substring search. The snippet, which may be null,
                // is checked first, and a snippet match skips the title check so no point is added
                // twice.
                if(point.snippet != null && point.snippet.contains(constraint.toString())) {
                    matches.add(point);
                    continue;
                }

                if(!point.title.contains(constraint.toString())) {
                    continue;
                }

                matches.add(point);
            }

            results.values = matches;
            results.count = matches.size();
        }

        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        this.adapter.visiblePoints = (List<SharedPoint>) results.values;
        this.adapter.notifyDataSetChanged();
    }
}
