/*
 * Caches the title and subtitle views of one SearchableListAdapter row. They are filled once, when
 * the row is inflated.
 */
package unnamed;

import android.widget.TextView;

final class ResultViewHolder {
    TextView titleView;
    public TextView subtitleView;

    private ResultViewHolder(SearchableListAdapter searchableListAdapter) {
    }

    ResultViewHolder(SearchableListAdapter searchableListAdapter, byte b) {
        this(searchableListAdapter);
    }
}
