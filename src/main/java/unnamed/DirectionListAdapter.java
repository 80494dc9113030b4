/*
 * Backs the routes list, where each row shows a route with a check box, a select button and a
 * rename menu. The adapter keeps three route lists that the filter, the listeners and the delete
 * task share. allDirections is the full set, filteredDirections is what the list shows, and
 * checkedDirections holds the routes whose box is ticked.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DirectionListAdapter extends ArrayAdapter implements Filterable {
    public List<Route> allDirections;
    public FragmentActivity activity;
    public List<Route> checkedDirections;
    public List<Route> filteredDirections;
    private DirectionFilter filter;

    /**
     * The passed list becomes both ArrayAdapter's storage and the initial filteredDirections,
     * while allDirections is a separate copy, so filtering never loses entries.
     */
    public DirectionListAdapter(FragmentActivity activity, List<Route> directions) {
        super(activity, 0, directions);
        this.allDirections = new ArrayList<>();
        Iterator it = directions.iterator();

        while (it.hasNext()) {
            Route d = (Route) it.next();

            this.allDirections.add(d);
        }

        this.activity = activity;
        this.checkedDirections = new ArrayList<>();
        this.filteredDirections = directions;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        Route d = this.getDirection(position);

        View v;
        DirectionViewHolder holder;

        if (convertView == null) {
            holder = new DirectionViewHolder(this, (byte) 0);

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = inflater.inflate(R.layout.direction_list_row, null);

            holder.title = v.findViewById(R.id.title_148);
            holder.checkBox = v.findViewById(R.id.check_box_145);
            holder.button = v.findViewById(R.id.button);
            holder.distanceText = v.findViewById(R.id.distance_text);
            holder.durationText = v.findViewById(R.id.duration_text);
            holder.menuButton = v.findViewById(R.id.menu_button);

            v.setTag(holder);

        } else {

            v = convertView;

            holder = (DirectionViewHolder) v.getTag();
        }

        // Tags are set before setChecked, so any check listener that setChecked fires reads this
        // row's route, not the one the recycled view held before.
        holder.title.setTag(d);
        holder.checkBox.setTag(d);
        holder.button.setTag(d);
        holder.distanceText.setTag(d);
        holder.durationText.setTag(d);
        holder.menuButton.setTag(d);

        holder.title.setText(d.summary);
        // distanceText shows the origin and durationText the destination.
        holder.distanceText.setText(d.origin.toString());
        holder.durationText.setText(d.destination.toString());
        holder.checkBox.setChecked(d.isTruncated);

        // New listeners are attached on each bind so they capture the current route and holder.
        holder.checkBox.setOnCheckedChangeListener(new DirectionCheckListener(this));

        holder.button.setOnClickListener(new DirectionSelectListener(this, d));

        holder.menuButton.setOnClickListener(new DirectionNameEditListener(this, d, holder));

        return v;
    }

    public final Route getDirection(int position) {
        return (Route) this.filteredDirections.get(position);
    }

    /**
     * The id is the route's hashCode, so two routes with the same hash share an id.
     */
    public final long getItemId(int position) {
        return (long) ((Route) this.filteredDirections.get(position)).hashCode();
    }

    /**
     * Counts the filtered list rather than ArrayAdapter's own list, so the view follows the
     * filter.
     */
    public final int getCount() {
        return this.filteredDirections.size();
    }

    public final Object getItem(int position) {
        return this.getDirection(position);
    }

    /**
     * Creates the filter once and reuses it on later calls.
     */
    public final Filter getFilter() {
        if (this.filter == null) {
            this.filter = new DirectionFilter(this, (byte) 0);
        }

        return this.filter;
    }
}
