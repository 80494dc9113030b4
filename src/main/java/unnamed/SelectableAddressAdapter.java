/*
 * Lists PointGroup items with a name, a selection checkbox and a button that returns the item to
 * the calling activity. Three lists work together. allItems holds every item for filtering.
 * shownItems holds what the current filter shows and backs getCount and getItemAt. selectedItems
 * holds the checked items for DeleteSelectedItemsTask. AddressFilter replaces shownItems, and
 * SelectionChangeListener2 maintains selectedItems.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class SelectableAddressAdapter extends ArrayAdapter implements Filterable {
    /**
     * A separate copy of the initial items, so that filtering never shrinks the pool it searches.
     */
    public List<PointGroup> allItems = new ArrayList();
    private AddressFilter filter;
    public FragmentActivity activity;
    /**
     * Kept free of duplicates by SelectionChangeListener2.
     */
    public List<PointGroup> selectedItems;
    /**
     * Starts as the list passed in, which is also the ArrayAdapter's backing list; a filter result
     * replaces it.
     */
    public List<PointGroup> shownItems;

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    public SelectableAddressAdapter(FragmentActivity activity, List<PointGroup> list) {
        super(activity, 0, list);
        for (PointGroup add : list) {
            allItems.add(add);
        }
        this.activity = activity;
        selectedItems = new ArrayList();
        shownItems = list;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        PointGroup itemAt = getItemAt(i);
        SearchViewHolder searchViewHolder;
        if (view == null) {
            searchViewHolder = new SearchViewHolder(this, (byte) 0);
            view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.selectable_address_row, null);
            searchViewHolder.text = view.findViewById(R.id.text);
            searchViewHolder.checkBox = view.findViewById(R.id.check_box_4d5);
            searchViewHolder.button = view.findViewById(R.id.button_4d7);
            view.setTag(searchViewHolder);
        } else {
            searchViewHolder = (SearchViewHolder) view.getTag();
        }
        // Tags are updated before setChecked, so if the listener left over from a recycled row
        // fires, it acts on this row's item.
        searchViewHolder.text.setTag(itemAt);
        searchViewHolder.checkBox.setTag(itemAt);
        searchViewHolder.button.setTag(itemAt);
        if (itemAt.name != null) {
            searchViewHolder.text.setText(itemAt.name.trim());
        } else {
            searchViewHolder.text.setText(getContext().getText(R.string.address_unknown));
        }
        // The item's loaded flag holds the checkbox state, so checks survive scrolling and row
        // reuse.
        searchViewHolder.checkBox.setChecked(itemAt.loaded);
        searchViewHolder.checkBox.setOnCheckedChangeListener(new SelectionChangeListener2(this));
        searchViewHolder.button.setOnClickListener(new ResultClickListener(this, itemAt));
        return view;
    }

    @Override
    public final int getCount() {
        return shownItems.size();
    }

    public final PointGroup getItemAt(int index) {
        return (PointGroup) shownItems.get(index);
    }

    @Override
    public final long getItemId(int pos) {
        // Ids come from hashCode, so two distinct items can share an id.
        return (long) getItemAt(pos).hashCode();
    }

    @Override
    public final Filter getFilter() {
        // Created once and reused for every filter request.
        if (filter == null) {
            filter = new AddressFilter(this, (byte) 0);
        }
        return filter;
    }
}
