/*
 * Shows a list of City objects that a SearchFilter can narrow by name. It keeps two lists:
 * allItems, the full list given at construction, and items, what the list shows now. Both start as
 * the same list. getCount, getItem, getItemId and getView all read items, so when the filter or
 * restoreItems replaces it, the display changes.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class SearchableListAdapter extends ArrayAdapter implements Filterable {
    private Context context;
    private SearchFilter filter;
    /**
     * Replaced by SearchFilter.publishResults and by restoreItems, and it may be the same object
     * as allItems.
     */
    protected List<City> items;

    List<City> allItems;

    @Override
    public final Object getItem(int position) {
        return itemAt(position);
    }

    public SearchableListAdapter(Context context, List<City> addresses) {
        super(context, 0, addresses);
        this.context = context;
        this.items = addresses;
        this.allItems = addresses;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    private City itemAt(int i) {
        return (City) this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids come from City.hashCode, so cities with equal hash codes share an id.
        return (long) ((City) this.items.get(i)).hashCode();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        City result = itemAt(i);
        ResultViewHolder viewHolder = null;
        if (view == null) {
            ResultViewHolder viewHolder2 = new ResultViewHolder(this, (byte) 0);
            view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.searchable_list_row, null);
            viewHolder2.titleView = view.findViewById(R.id.title_4e1);
            viewHolder2.subtitleView = view.findViewById(R.id.subtitle_4de);
            view.setTag(viewHolder2);
            viewHolder = viewHolder2;
        } else {
            viewHolder = (ResultViewHolder) view.getTag();
        }
        viewHolder.titleView.setText(result.name);
        // A city with a null latitude hides its subtitle. GONE is set explicitly because a
        // recycled row may have shown coordinates before.
        if (result.latitude != null) {
            viewHolder.subtitleView.setText(this.context.getString(R.string.coordinates_label) + ": " + result.latitude + " , " + result.longitude);
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            LatLng latLng = new LatLng(result.latitude, result.longitude);
        } else {
            viewHolder.subtitleView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setTag(result);
        return view;
    }

    @Override
    public final Filter getFilter() {
        // Created on first use and then reused for every query.
        if (this.filter == null) {
            this.filter = new SearchFilter(this, (byte) 0);
        }
        return this.filter;
    }

    /**
     * Nothing is redrawn here, so the list shows the full set only after the caller notifies the
     * adapter.
     */
    public final void restoreItems() {
        List<City> list = this.allItems;
        this.items = list;
    }
}
