/*
 * List adapter of trips with a checkbox on each row. getView inflates place_list_row only for a
 * new view, keeps its views in a PlaceViewHolder stored in the tag, and rebinds name, phone number
 * and favorite state on every call. Checking a row goes through PlaceCheckListener into
 * selectedItems, which starts empty.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class PlaceListAdapter extends ArrayAdapter<TripRecord> {
    public List<TripRecord> selectedItems;
    public Context context;

    public PlaceListAdapter(Context context, List<TripRecord> trips) {
        super(context, 0, trips);
        this.context = context;
        this.selectedItems = new ArrayList<>();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PlaceViewHolder holder;
        TripRecord trip = this.getItem(position);
        // A null convertView means a new row; otherwise the holder in its tag is reused and only
        // the bound data changes.
        if(convertView == null) {
            holder = new PlaceViewHolder(this, ((byte)0));
            convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.place_list_row, null);
            TextView titleView = convertView.findViewById(R.id.title_view);
            TextView subtitleView = convertView.findViewById(R.id.subtitle_view);
            CheckBox checkBox = convertView.findViewById(R.id.check_box_392);
            holder.titleView = titleView;
            holder.subtitleView = subtitleView;
            holder.checkBox = checkBox;
            convertView.setTag(holder);
        }
        else {
            holder = (PlaceViewHolder) convertView.getTag();
        }

        // Tags are set before setChecked, so a listener left from the view's earlier binding acts
        // on this trip and only rewrites favorite with the value it already has.
        holder.titleView.setTag(trip);
        holder.subtitleView.setTag(trip);
        holder.checkBox.setTag(trip);
        holder.titleView.setText(trip.name);
        holder.subtitleView.setText(trip.phoneNumber);
        holder.checkBox.setChecked(trip.favorite);
        holder.checkBox.setOnCheckedChangeListener(new PlaceCheckListener(this));
        return convertView;
    }

    /** The views of one row, kept in the row's tag. */
    static final class PlaceViewHolder {
        TextView titleView;
        TextView subtitleView;
        CheckBox checkBox;

        /**
         * Both arguments are ignored.
         */
        PlaceViewHolder(PlaceListAdapter adapter, byte unused) {
        }
    }
}
