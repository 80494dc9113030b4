/*
 * Lists the partners that GhararRepository returns for one SharedPoint group. Each partner gets a
 * removable_item_row with name, phone number, a delivery status icon and a remove button. The
 * remove button passes its row's AddressRecord to RemoveClickListener, which asks for
 * confirmation, deletes the partner through PartnerDao and drops it from this adapter. getItems
 * copies the current contents into a new list.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class RemovableItemAdapter extends ArrayAdapter<AddressRecord> {
    /**
     * Package-visible, so RemoveClickListener and RemoveConfirmDialog can reach the context.
     */
    Context context;
    private SharedPoint group;

    public RemovableItemAdapter(Context context, SharedPoint group) {
        // The partner list is read once here, and this adapter never reloads it.
        super(context, 0, GhararRepository.getPartners(context, group));
        this.context = context;
        this.group = group;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AddressRecord entry = (AddressRecord) getItem(position);
        RemovableItemViewHolder viewHolder;
        View convertView2;
        if (convertView == null) {
            viewHolder = new RemovableItemViewHolder(this, (byte) 0);
            convertView2 = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.removable_item_row, null);
            TextView titleText = convertView2.findViewById(R.id.title_text_211);
            TextView subtitleText = convertView2.findViewById(R.id.subtitle_text);
            ImageButton removeButton = convertView2.findViewById(R.id.remove_button);
            ImageView statusIcon = convertView2.findViewById(R.id.status_icon);
            viewHolder.titleView = titleText;
            viewHolder.subtitleView = subtitleText;
            viewHolder.removeButton = removeButton;
            viewHolder.statusIcon = statusIcon;
            convertView2.setTag(viewHolder);
        } else {
            viewHolder = (RemovableItemViewHolder) convertView.getTag();
            convertView2 = convertView;
        }
        viewHolder.titleView.setText(entry.name);
        viewHolder.subtitleView.setText(entry.phoneNumber);
        // Uses status_delivered when PartnerDao.isAllMessagesDelivered returns true for this group
        // and partner, and status_not_delivered otherwise. The query runs on every bind.
        viewHolder.statusIcon.setImageResource(PartnerDao.isAllMessagesDelivered(this.context, this.group, entry.partnerId) ? R.drawable.status_delivered : R.drawable.status_not_delivered);
        // A new listener is set on each bind, so a recycled button removes the entry it now shows,
        // not the one its row was first built for.
        viewHolder.removeButton.setOnClickListener(new RemoveClickListener(this, entry));
        return convertView2;
    }

    public final List<AddressRecord> getItems() {
        // The list is filled through getItem, so adding to or removing from the returned list
        // leaves the adapter unchanged.
        List<AddressRecord> items = new ArrayList();
        for (int i = 0; i < getCount(); i++) {
            items.add(getItem(i));
        }
        return items;
    }
}
